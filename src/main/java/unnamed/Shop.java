/*
 * Holds a shop's code, name, three float values, an image reference and a distance, and lets
 * Android pass it between components as a Parcel. Only distance has a setter; the other fields are
 * set through the Parcel constructor and read through getters.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Shop implements Parcelable {

    private String shopcode;
    private String shopname;
    private float ktprice;
    private float cashprice;
    private float score;
    private String img;

    public String getShopCode() {
        return shopcode;
    }

    public String getShopName() {
        return shopname;
    }

    public float getKtPrice() {
        return ktprice;
    }


    public float getCashPrice() {
        return cashprice;
    }

    public float getScore() {
        return score;
    }

    public String getImg() {
        return img;
    }

    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the read order in Shop(Parcel); swapping two lines, even two
        // floats, would silently load values into the wrong fields.
        dest.writeString(this.shopcode);
        dest.writeString(this.shopname);
        dest.writeFloat(this.ktprice);
        dest.writeFloat(this.cashprice);
        dest.writeFloat(this.score);
        dest.writeString(this.img);
        dest.writeString(this.distance);
    }

    /**
     * Leaves the strings null and the floats at zero.
     */
    public Shop() {
    }

    protected Shop(Parcel in) {
        this.shopcode = in.readString();
        this.shopname = in.readString();
        this.ktprice = in.readFloat();
        this.cashprice = in.readFloat();
        this.score = in.readFloat();
        this.img = in.readString();
        this.distance = in.readString();
    }

    /**
     * Parcelable requires this; Android calls it to rebuild Shop instances and arrays from a
     * Parcel.
     */
    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel source) {
            return new Shop(source);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}
