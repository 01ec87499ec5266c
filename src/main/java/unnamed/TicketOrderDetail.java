/*
 * Holds one ticket order's details: the server return code and message, order, cinema, film, hall
 * and showing fields, a numeric show type and an optional MovieShowType. Callers read the fields
 * through getters; only the hall name and MovieShowType have setters. The class is Parcelable so
 * it can travel between Android components. writeToParcel and the Parcel constructor must handle
 * exactly the same fields in exactly the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketOrderDetail implements Parcelable {
    private int retcode;
    private String msg;

    private String orderno;
    private String price;
    private String cinemaname;
    private String paytime;
    private String filmname;
    private String hallname;
    private String showdate;
    private String showtime;
    private String clsid;
    private String language;

    private int showtype;

    private MovieShowType mMovieShowType;

    public String getMsg() {
        return msg;
    }

    public int getRetCode() {
        return retcode;
    }

    public String getHallName() {
        return hallname;
    }

    public void setHallName(String hallName) {
        this.hallname = hallName;
    }

    public void setMovieShowType(MovieShowType movieShowType) {
        this.mMovieShowType = movieShowType;
    }

    public String getCinemaName() {
        return cinemaname;
    }

    public String getClsId() {
        return clsid;
    }

    public String getFilmName() {
        return filmname;
    }

    public String getLanguage() {
        return language;
    }

    public String getOrderNo() {
        return orderno;
    }

    public String getPayTime() {
        return paytime;
    }

    public String getShowDate() {
        return showdate;
    }

    public String getShowTime() {
        return showtime;
    }

    public int getShowType() {
        return showtype;
    }

    /**
     * Android finds this Parcelable factory through its field name: createFromParcel rebuilds an
     * instance, and newArray creates typed arrays for the framework.
     */
    public static final Creator<TicketOrderDetail> CREATOR = new Creator<TicketOrderDetail>() {
        @Override
        public TicketOrderDetail createFromParcel(Parcel in) {
            return new TicketOrderDetail(in);
        }

        @Override
        public TicketOrderDetail[] newArray(int size) {
            return new TicketOrderDetail[size];
        }
    };

    /**
     * Leaves every string null and every number 0.
     */
    public TicketOrderDetail() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only plain values and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.retcode);
        dest.writeString(this.msg);
        dest.writeString(this.orderno);
        dest.writeString(this.price);
        dest.writeString(this.cinemaname);
        dest.writeString(this.paytime);
        dest.writeString(this.filmname);
        dest.writeString(this.hallname);
        dest.writeString(this.showdate);
        dest.writeString(this.showtime);
        dest.writeString(this.clsid);
        dest.writeInt(this.showtype);
        // The enum is written as its ordinal, with -1 for null; for example, the second constant
        // is written as 1, so reordering the constants changes what existing parcels decode to.
        dest.writeInt(this.mMovieShowType == null ? -1 : this.mMovieShowType.ordinal());
        dest.writeString(this.language);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them; any mismatch shifts every
     * value read after it into the wrong field.
     */
    protected TicketOrderDetail(Parcel in) {
        this.retcode = in.readInt();
        this.msg = in.readString();
        this.orderno = in.readString();
        this.price = in.readString();
        this.cinemaname = in.readString();
        this.paytime = in.readString();
        this.filmname = in.readString();
        this.hallname = in.readString();
        this.showdate = in.readString();
        this.showtime = in.readString();
        this.clsid = in.readString();
        this.showtype = in.readInt();
        int tmpMMovieShowType = in.readInt();
        // -1 restores null; any other value picks that constant by its position in
        // MovieShowType.values().
        this.mMovieShowType = tmpMMovieShowType == -1 ? null : MovieShowType.values()[tmpMMovieShowType];
        this.language = in.readString();
    }
}
