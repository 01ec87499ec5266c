/*
 * Holds a hotel's listing data as plain strings (ids, name, star level, area, zone, lowest price
 * and picture) and makes it Parcelable so Android can pass it between components. The eight fields
 * are written by writeToParcel and read back by the protected Parcel constructor in the same
 * order. The price is kept as text and is never parsed here.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelInfo implements Parcelable {

    private String hotelid;
    private String hotelname;
    /**
     * hotelcd has no getter here, but it is still written and read so it survives a parcel round
     * trip.
     */
    private String hotelcd;
    private String starname;
    private String areaname;
    private String zonename;
    private String minprice; //最低价格
    private String hotelpic;

    public String getHotelId() {
        return hotelid;
    }

    public String getHotelName() {
        return hotelname;
    }

    public String getStarName() {
        return starname;
    }

    public String getAreaName() {
        return areaname;
    }

    public String getZoneName() {
        return zonename;
    }

    public String getMinPrice() {
        return minprice;
    }

    public String getHotelPic() {
        return hotelpic;
    }

    public HotelInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in HotelInfo(Parcel in); shifting one
        // field returns values under the wrong names.
        dest.writeString(this.hotelid);
        dest.writeString(this.hotelname);
        dest.writeString(this.hotelcd);
        dest.writeString(this.starname);
        dest.writeString(this.areaname);
        dest.writeString(this.zonename);
        dest.writeString(this.minprice);
        dest.writeString(this.hotelpic);
    }

    protected HotelInfo(Parcel in) {
        this.hotelid = in.readString();
        this.hotelname = in.readString();
        this.hotelcd = in.readString();
        this.starname = in.readString();
        this.areaname = in.readString();
        this.zonename = in.readString();
        this.minprice = in.readString();
        this.hotelpic = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name when it rebuilds HotelInfo objects or arrays.
     */
    public static final Parcelable.Creator<HotelInfo> CREATOR = new Parcelable.Creator<HotelInfo>() {
        @Override
        public HotelInfo createFromParcel(Parcel source) {
            return new HotelInfo(source);
        }

        @Override
        public HotelInfo[] newArray(int size) {
            return new HotelInfo[size];
        }
    };
}
