/*
 * Cinema record carrying name, location, score, pricing, contact details and its attached films
 * and services, made Parcelable so it can travel in a Parcel. Its fields are only read through
 * getters, some converted on the way out. The parcel constructor restores fields in exactly the
 * order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//电影院的类的定义
public class CinemaInfo implements Parcelable {
    private int cinemaid;
    private String cinemaname;
    private long timestamp;
    private float score;
    private String addr;
    private String lat;
    private String lon;
    private String minprice;
    private String distance;
    private String offertype;
    private String fixphone;
    private List<UserProfile> serviceslist;

    private List<FilmInfo> filmlist;

    public long getTimestamp() {
        // Returns the stored value multiplied by 1000, so a stored 1200 becomes 1200000; the
        // parcel keeps the unscaled value.
        return timestamp * 1000;
    }

    public String getFixPhone() {
        return fixphone;
    }

    public List<UserProfile> getServicesList() {
        return serviceslist;
    }

    public String getDistance() {
        return distance;
    }

    public String getMinPrice() {
        return minprice;
    }

    public String getOfferType() {
        return offertype;
    }

    public String getAddr() {
        return addr;
    }

    public String getCinemaId() {
        // The id is kept as an int and handed out as a string, so 42 becomes "42".
        return String.valueOf(cinemaid);
    }

    public String getCinemaName() {
        return cinemaname;
    }

    public List<FilmInfo> getFilmList() {
        return filmlist;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public float getScore() {
        return score;
    }

    public CinemaInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cinemaid);
        dest.writeString(this.cinemaname);
        dest.writeLong(this.timestamp);
        dest.writeFloat(this.score);
        dest.writeString(this.addr);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        // The film list sits between lon and minprice rather than with serviceslist at the end.
        // The constructor must keep this exact order, since a parcel carries no field names and
        // any mismatch misreads every later value.
        dest.writeTypedList(this.filmlist);
        dest.writeString(this.minprice);
        dest.writeString(this.distance);
        dest.writeString(this.offertype);
        dest.writeString(this.fixphone);
        dest.writeTypedList(this.serviceslist);
    }

    protected CinemaInfo(Parcel in) {
        this.cinemaid = in.readInt();
        this.cinemaname = in.readString();
        this.timestamp = in.readLong();
        this.score = in.readFloat();
        this.addr = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        // Each film is rebuilt through FilmInfo.CREATOR, mirroring the writeTypedList call in
        // writeToParcel.
        this.filmlist = in.createTypedArrayList(FilmInfo.CREATOR);
        this.minprice = in.readString();
        this.distance = in.readString();
        this.offertype = in.readString();
        this.fixphone = in.readString();
        this.serviceslist = in.createTypedArrayList(UserProfile.CREATOR);
    }

    public static final Parcelable.Creator<CinemaInfo> CREATOR = new Parcelable.Creator<CinemaInfo>() {
        @Override
        public CinemaInfo createFromParcel(Parcel source) {
            return new CinemaInfo(source);
        }

        @Override
        public CinemaInfo[] newArray(int size) {
            return new CinemaInfo[size];
        }
    };
}
