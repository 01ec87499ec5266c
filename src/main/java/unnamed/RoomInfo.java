/*
 * Hotel room type record with its price list, moved between Android components as a Parcelable.
 * Only some fields have getters; room quantity, network type and room picture are kept so they
 * survive parceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomInfo implements Parcelable {

    private String roomid;

    private String roomname;

    private int roomqty; //房间数量

    /**
     * Each RoomPrice must itself be Parcelable, since the list is written with writeTypedList and
     * read back through RoomPrice.CREATOR.
     */
    private List<RoomPrice> roompricelist;

    private String acreages; //面积

    private String bedsize; //床尺寸

    private String bedtypename; //床类型名称

    private String nettype; //网络类型

    private String hotelroompic; //酒店房型图片

    private String minprice;

    public String getRoomId() {
        return roomid;
    }

    public String getRoomName() {
        return roomname;
    }

    public String getAcreages() {
        return acreages;
    }

    public String getBedSize() {
        return bedsize;
    }

    public String getBedTypeName() {
        return bedtypename;
    }

    public List<RoomPrice> getRoomPriceList() {
        return roompricelist;
    }

    public String getMinPrice() {
        return minprice;
    }

    public RoomInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order differs from declaration order, with minimum price before the price list and
        // the picture last; the Parcel constructor reads in exactly this order, so both must
        // change together.
        dest.writeString(this.roomid);
        dest.writeString(this.roomname);
        dest.writeInt(this.roomqty);
        dest.writeString(this.acreages);
        dest.writeString(this.bedsize);
        dest.writeString(this.bedtypename);
        dest.writeString(this.nettype);
        dest.writeString(this.minprice);
        dest.writeTypedList(this.roompricelist);
        dest.writeString(this.hotelroompic);
    }

    protected RoomInfo(Parcel in) {
        this.roomid = in.readString();
        this.roomname = in.readString();
        this.roomqty = in.readInt();
        this.acreages = in.readString();
        this.bedsize = in.readString();
        this.bedtypename = in.readString();
        this.nettype = in.readString();
        this.minprice = in.readString();
        // A null price list written by writeTypedList comes back as null, not as an empty list.
        this.roompricelist = in.createTypedArrayList(RoomPrice.CREATOR);
        this.hotelroompic = in.readString();
    }

    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel source) {return new RoomInfo(source);}

        @Override
        public RoomInfo[] newArray(int size) {return new RoomInfo[size];}
    };
}
