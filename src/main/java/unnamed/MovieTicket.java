/*
 * Holds a movie ticket order's details on top of the BaseOrder fields, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes the base fields first and then this
 * class's fields in a fixed order. The Parcel constructor reads them back in that same order, so
 * the two methods must always change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 电影票
 */
public class MovieTicket extends BaseOrder {

    /**
     * 订单项目详情
     */
    private String filmname;
    private String cinemaname;
    private String showtime;
    private String showdate;
    private String couponno;
    private String verifyno;
    private String qrurl;
    private List<Seat> seatslist;
    private String language;
    private int showtype;
    private String hallname;
    private String addr;
    private String fixphone;
    private String lat;
    private String lon;
    private int showed;
    private String cpprice;
    private String voprice;
    private String phone;
    private String num;

    public String getFilmName() {
        return filmname;
    }

    public String getCinemaName() {
        return cinemaname;
    }

    public String getShowtime() {
        return showtime;
    }

    public String getShowdate() {
        return showdate;
    }

    public String getCouponNo() {
        return couponno;
    }

    public List<Seat> getSeatsList() {
        return seatslist;
    }

    public String getLanguage() {
        return language;
    }

    public int getShowtype() {
        return showtype;
    }

    public String getHallName() {
        return hallname;
    }

    public String getAddr() {
        return addr;
    }
    public String getFixphone() {
        return fixphone;
    }

    public String getLat() {
        return lat;
    }
    public String getLon() {
        return lon;
    }
    public int getShowed() {
        return showed;
    }
    public String getCpprice() {
        return cpprice;
    }
    public String getVoprice() {
        return voprice;
    }
    public String getPhone() {
        return phone;
    }
    public String getNum() {
        return num;
    }

    public String getVerifyNo() {
        return verifyno;
    }

    /** The order number, as MovieOrderDetailActivity reads it (names joined by use). */
    @Override
    public String getCreateTime() {
        return getOrderNo();
    }

    /** When the order was made, as MovieOrderDetailActivity reads it. */
    @Override
    public String getTicketCode() {
        return super.getCreateTime();
    }
    /**
     * Leaves every field null or zero; only the Parcel constructor fills them.
     */
    public MovieTicket() {}

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special parcel contents are
        // flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so that the constructor's super(in) call finds them at the start of
        // the stream.
        super.writeToParcel(dest, flags);
        dest.writeString(this.filmname);
        dest.writeString(this.cinemaname);
        dest.writeString(this.showtime);
        dest.writeString(this.showdate);
        dest.writeString(this.couponno);
        dest.writeString(this.verifyno);
        dest.writeString(this.qrurl);
        // A null seat list is written as a marker that createTypedArrayList turns back into null.
        // Each Seat is written through its own writeToParcel, without its class name.
        dest.writeTypedList(this.seatslist);
        dest.writeString(this.language);
        // showtype and showed are the only int fields. Their writeInt slots must line up with
        // readInt in the constructor, or every later string is read from the wrong position.
        dest.writeInt(this.showtype);
        dest.writeString(this.hallname);
        dest.writeString(this.addr);
        dest.writeString(this.fixphone);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeInt(this.showed);
        dest.writeString(this.cpprice);
        dest.writeString(this.voprice);
        dest.writeString(this.phone);
        dest.writeString(this.num);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. A new field means adding its
     * write and its read at the same position in both methods.
     */
    protected MovieTicket(Parcel in) {
        super(in);
        this.filmname = in.readString();
        this.cinemaname = in.readString();
        this.showtime = in.readString();
        this.showdate = in.readString();
        this.couponno = in.readString();
        this.verifyno = in.readString();
        this.qrurl = in.readString();
        // Seat.CREATOR rebuilds each element, which is needed because writeTypedList stored the
        // elements without type information.
        this.seatslist = in.createTypedArrayList(Seat.CREATOR);
        this.language = in.readString();
        this.showtype = in.readInt();
        this.hallname = in.readString();
        this.addr = in.readString();
        this.fixphone = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.showed = in.readInt();
        this.cpprice = in.readString();
        this.voprice = in.readString();
        this.phone = in.readString();
        this.num = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild MovieTicket objects from a
     * Parcel, for example from an Intent extra. newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<MovieTicket> CREATOR = new Parcelable.Creator<MovieTicket>() {
        @Override
        public MovieTicket createFromParcel(Parcel source) {
            return new MovieTicket(source);
        }

        @Override
        public MovieTicket[] newArray(int size) {
            return new MovieTicket[size];
        }
    };
}
