/*
 * Holds a room booking's choices, filled through setters and passed between Android components as
 * a Parcelable. It has no getters, so its values leave only through the parcel. writeToParcel and
 * the Parcel constructor handle the eleven fields in one fixed order, with strings on either side
 * of a typed list of NamedItem. Any added field must go into both at the same position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomBooking implements Parcelable {

    private String roomid;

    private String begindate;

    private String enddate;

    /**
     * The room count is kept as a string, as are the dates and ids, and nothing here checks their
     * format.
     */
    private String roomqty;

    private String clsid;

    private String includebreakid;

    private String supplierid;

    private List<NamedItem> peoplelist;

    private String phone;

    private String remark;

    private String ratetype;

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public void setClsid(String clsid) {
        this.clsid = clsid;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setIncludebreakid(String includebreakid) {
        this.includebreakid = includebreakid;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here until the booking
     * is parcelled.
     */
    public void setPeoplelist(List<NamedItem> peoplelist) {
        this.peoplelist = peoplelist;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRatetype(String ratetype) {
        this.ratetype = ratetype;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setRoomqty(String roomqty) {
        this.roomqty = roomqty;
    }

    public void setSupplierid(String supplierid) {
        this.supplierid = supplierid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomid);
        dest.writeString(this.begindate);
        dest.writeString(this.enddate);
        dest.writeString(this.roomqty);
        dest.writeString(this.clsid);
        dest.writeString(this.includebreakid);
        dest.writeString(this.supplierid);
        // A null list is written as a length of -1 and comes back as null from
        // createTypedArrayList. Each element is written through NamedItem's own writeToParcel.
        dest.writeTypedList(this.peoplelist);
        dest.writeString(this.phone);
        dest.writeString(this.remark);
        dest.writeString(this.ratetype);
    }

    public RoomBooking() {
    }

    protected RoomBooking(Parcel in) {
        this.roomid = in.readString();
        this.begindate = in.readString();
        this.enddate = in.readString();
        this.roomqty = in.readString();
        this.clsid = in.readString();
        this.includebreakid = in.readString();
        this.supplierid = in.readString();
        // Must use NamedItem.CREATOR to mirror writeTypedList above; a read that consumes a
        // different amount would misalign every later field.
        this.peoplelist = in.createTypedArrayList(NamedItem.CREATOR);
        this.phone = in.readString();
        this.remark = in.readString();
        this.ratetype = in.readString();
    }

    public static final Parcelable.Creator<RoomBooking> CREATOR = new Parcelable.Creator<RoomBooking>() {
        @Override
        public RoomBooking createFromParcel(Parcel source) {
            return new RoomBooking(source);
        }

        @Override
        public RoomBooking[] newArray(int size) {
            return new RoomBooking[size];
        }
    };
}
