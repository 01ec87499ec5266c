/*
 * A room price record with a room id, rate type, date, unit price and two further id strings,
 * parceled for Android. writeToParcel writes five strings and one float in a fixed order, and the
 * Parcel constructor reads them back in exactly that order. A new field has to go in at the same
 * position on both sides.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomRate implements Parcelable {
    private String roomid;
    private String ratetype;
    private String date;
    private float unitprice;
    private String includebreakid;
    private String supplierid;

    public String getRatetype() {
        return ratetype;
    }

    public String getRoomid() {
        return roomid;
    }

    public float getUnitprice() {
        return unitprice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire layout: roomid, ratetype, date, unitprice, includebreakid,
        // supplierid.
        dest.writeString(this.roomid);
        dest.writeString(this.ratetype);
        dest.writeString(this.date);
        dest.writeFloat(this.unitprice);
        dest.writeString(this.includebreakid);
        dest.writeString(this.supplierid);
    }

    public RoomRate() {
    }

    protected RoomRate(Parcel in) {
        this.roomid = in.readString();
        this.ratetype = in.readString();
        this.date = in.readString();
        // readFloat is the fourth read, matching the writeFloat in writeToParcel; moving it would
        // shift every later string read.
        this.unitprice = in.readFloat();
        this.includebreakid = in.readString();
        this.supplierid = in.readString();
    }

    public static final Creator<RoomRate> CREATOR = new Creator() {
        public RoomRate readRoomRate(Parcel source) {
            return new RoomRate(source);
        }

        public RoomRate[] newRoomRateArray(int size) {
            return new RoomRate[size];
        }

        @Override
        public Object[] newArray(int size) {
            return newRoomRateArray(size);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readRoomRate(source);
        }
    };
}
