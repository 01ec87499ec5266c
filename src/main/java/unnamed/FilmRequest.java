/*
 * Carries the parameters of a film query, tagged with code "502" through BaseRequest. Each field
 * is a string set through its own setter. When the object is parcelled, the base class state is
 * written first and then nine strings in a fixed order. The Parcel constructor calls super(in)
 * first and then reads the strings back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class FilmRequest extends BaseRequest {
    private String cityid;
    private String areaid;
    private String serviceid;
    private String pageno;
    private String filmid;
    private String date;
    private String lat;
    private String lon;

    private String noshow;

    public void setNoshow(String noshow) {

        this.noshow = noshow;
    }

    public FilmRequest() {

        // Every request built this way carries "502". The Parcel constructor instead gets its base
        // state from super(in).
        super("502");
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    public void setFilmid(String filmid) {
        this.filmid = filmid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state must go first, because the Parcel constructor calls super(in) before it reads
        // any subclass field.
        super.writeToParcel(dest, flags);
        // The nine strings are written in the order cityid, areaid, serviceid, pageno, filmid,
        // date, lat, lon, noshow. Adding or moving a field here without the same change in the
        // Parcel constructor shifts every later value.
        dest.writeString(this.cityid);
        dest.writeString(this.areaid);
        dest.writeString(this.serviceid);
        dest.writeString(this.pageno);
        dest.writeString(this.filmid);
        dest.writeString(this.date);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.noshow);
    }

    protected FilmRequest(Parcel in) {
        // This must consume the base class data before the strings below, matching the write
        // order.
        super(in);
        this.cityid = in.readString();
        this.areaid = in.readString();
        this.serviceid = in.readString();
        this.pageno = in.readString();
        this.filmid = in.readString();
        this.date = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.noshow = in.readString();
    }

    public static final Parcelable.Creator<FilmRequest> CREATOR = new Parcelable.Creator<FilmRequest>() {
        @Override
        public FilmRequest createFromParcel(Parcel source) {
            return new FilmRequest(source);
        }

        @Override
        public FilmRequest[] newArray(int size) {
            return new FilmRequest[size];
        }
    };
}
