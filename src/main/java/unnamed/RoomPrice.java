/*
 * Holds one price plan of a hotel room as read-only values: text codes for rate, room, bed,
 * breakfast and supplier, the bookable room count, the price and a description. The class has no
 * setters; the parcel constructor is the only code here that assigns the fields, reading them in
 * the order writeToParcel wrote them, so a plan can travel between screens in an Intent or Bundle.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A price plan of a hotel room: rate type, room and bed type, breakfast, supplier, how many rooms can be booked.
 */
public class RoomPrice implements Parcelable {
    private String ratetype;
    private String roomtype;
    private String bedtype;
    private String breakfastid;
    private String supplierid;
    /**
     * An int, so it reads 0 when never filled in.
     */
    private int maxroomcount;
    private double price;
    private String desc;

    public String getRatetype() {
        return ratetype;
    }

    public String getRoomType() {
        return roomtype;
    }

    public String getBedType() {
        return bedtype;
    }

    public String getBreakfastId() {
        return breakfastid;
    }

    public String getSupplierId() {
        return supplierid;
    }

    public int getMaxRoomCount() {
        return maxroomcount;
    }

    public double getPrice() {
        return price;
    }

    /** The plan's one-line description (breakfast, cancel rule), as the server words it. */
    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the read order in the parcel constructor; adding or moving a field means
        // changing both, or every later value lands in the wrong field.
        dest.writeString(this.ratetype);
        dest.writeString(this.roomtype);
        dest.writeString(this.bedtype);
        dest.writeString(this.breakfastid);
        dest.writeString(this.supplierid);
        dest.writeInt(this.maxroomcount);
        dest.writeDouble(this.price);
        dest.writeString(this.desc);
    }

    protected RoomPrice(Parcel in) {
        this.ratetype = in.readString();
        this.roomtype = in.readString();
        this.bedtype = in.readString();
        this.breakfastid = in.readString();
        this.supplierid = in.readString();
        this.maxroomcount = in.readInt();
        this.price = in.readDouble();
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<RoomPrice> CREATOR = new Parcelable.Creator<RoomPrice>() {
        @Override
        public RoomPrice createFromParcel(Parcel source) {
            return new RoomPrice(source);
        }

        @Override
        public RoomPrice[] newArray(int size) {
            return new RoomPrice[size];
        }
    };
}
