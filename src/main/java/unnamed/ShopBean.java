/*
 * Holds a shop's ids, name, address, phone, coordinates and distance, all as strings. It flattens
 * them into a Parcel and back so the shop can pass between components; the getters expose only the
 * name, address and coordinates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop where a product can be used: name, address, phone, position and distance.
 */
public class ShopBean implements Parcelable {
    public String shopid;
    public String oshopid;
    public String shopname;
    public String addr;
    public String phone;
    public String lat;
    public String lon;
    public String distance;

    /**
     * Reads the same field as getShopName; both return shopname.
     */
    public String getName() {
        return shopname;
    }

    public String getShopName() {
        return shopname;
    }

    public String getAddr() {
        return addr;
    }

    /**
     * Latitude and longitude come back as the stored strings, unparsed.
     */
    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eight fields in declaration order. The Parcel constructor must read them in
     * exactly this order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopid);
        dest.writeString(this.oshopid);
        dest.writeString(this.shopname);
        dest.writeString(this.addr);
        dest.writeString(this.phone);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.distance);
    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public ShopBean() {
    }

    protected ShopBean(Parcel in) {
        this.shopid = in.readString();
        this.oshopid = in.readString();
        this.shopname = in.readString();
        this.addr = in.readString();
        this.phone = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.distance = in.readString();
    }

    public static final Parcelable.Creator<ShopBean> CREATOR = new Parcelable.Creator<ShopBean>() {
        @Override
        public ShopBean createFromParcel(Parcel source) {
            return new ShopBean(source);
        }

        @Override
        public ShopBean[] newArray(int size) {
            return new ShopBean[size];
        }
    };
}
