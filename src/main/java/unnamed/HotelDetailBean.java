/*
 * Carries a hotel's detail and can be written to a Parcel. writeToParcel writes eleven strings,
 * the favorite int and three typed lists, and the Parcel constructor reads them back in that same
 * order; the order alone lines values up with fields. The favorite state is the only value with a
 * setter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A hotel's detail: name, picture, star level, district, address, phone, position, introduction, facilities, rooms with their price plans, room rates, and whether the user keeps it as a favorite.
 */
public class HotelDetailBean implements Parcelable {
    private String hotelid;
    private String productid;
    private String hotelname;
    private String pic;
    private String star;
    private String bdname;
    private String address;
    private String phone;
    /**
     * Position is kept as text in lat and lon, so callers parse it before use.
     */
    private String lat;
    private String lon;
    private String desc;
    private int favorite;
    private List<Facility> facilities;
    private List<RoomInfo> roomlist;
    private List<RoomRate> roomrates;

    /**
     * getHotelId and getId both return hotelid. Likewise, getName and getHotelName, getFavorite
     * and getFavoriteState, and getRooms and getRoomList each share one field.
     */
    public String getHotelId() {
        return hotelid;
    }

    public String getId() {
        return hotelid;
    }

    public String getProductId() {
        return productid;
    }

    public String getHotelName() {
        return hotelname;
    }

    public String getName() {
        return hotelname;
    }

    public String getImageUrl() {
        return pic;
    }

    public String getStarLevel() {
        return star;
    }

    public String getBdName() {
        return bdname;
    }

    public String getAddr() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getDesc() {
        return desc;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getFavoriteState() {
        return favorite;
    }

    /**
     * Sets the int favorite state that getFavorite reads and writeToParcel carries.
     */
    public void setFavoriteState(int favorite) {
        this.favorite = favorite;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    public List<RoomInfo> getRooms() {
        return roomlist;
    }

    public List<RoomInfo> getRoomList() {
        return roomlist;
    }

    public List<RoomRate> getRoomRates() {
        return roomrates;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hotelid);
        dest.writeString(this.productid);
        dest.writeString(this.hotelname);
        dest.writeString(this.pic);
        dest.writeString(this.star);
        dest.writeString(this.bdname);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.desc);
        dest.writeInt(this.favorite);
        // A field added to this class must be written here and read at the same place in the
        // Parcel constructor; a shift makes every later read take the wrong value.
        dest.writeTypedList(this.facilities);
        dest.writeTypedList(this.roomlist);
        dest.writeTypedList(this.roomrates);
    }

    protected HotelDetailBean(Parcel in) {
        this.hotelid = in.readString();
        this.productid = in.readString();
        this.hotelname = in.readString();
        this.pic = in.readString();
        this.star = in.readString();
        this.bdname = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.desc = in.readString();
        this.favorite = in.readInt();
        // Each list is rebuilt through its element type's CREATOR; a list written as null comes
        // back as null.
        this.facilities = in.createTypedArrayList(Facility.CREATOR);
        this.roomlist = in.createTypedArrayList(RoomInfo.CREATOR);
        this.roomrates = in.createTypedArrayList(RoomRate.CREATOR);
    }

    /**
     * Android finds this public static CREATOR field by name to unparcel the class;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<HotelDetailBean> CREATOR = new Parcelable.Creator<HotelDetailBean>() {
        @Override
        public HotelDetailBean createFromParcel(Parcel source) {
            return new HotelDetailBean(source);
        }

        @Override
        public HotelDetailBean[] newArray(int size) {
            return new HotelDetailBean[size];
        }
    };
}
