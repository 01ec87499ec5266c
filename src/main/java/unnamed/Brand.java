/*
 * Carries one product row from the server's JSON into the UI and between Android components as a
 * Parcelable. Gson fills the fields by their SerializedName keys, and the Parcel constructor reads
 * values back in exactly the order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A product in a brand or JD list: cover, title, price and market price, direct-sale flag and the
 * discount it carries.
 */
public class Brand implements Parcelable {
    /**
     * The JSON keys differ from the field names: a field can be renamed without touching the JSON,
     * but each key must match what the server sends.
     */
    @SerializedName("skuid")
    private long id;
    @SerializedName("skuname")
    private String title;
    @SerializedName("mainpic")
    private String cover;
    @SerializedName("price")
    private double price;
    @SerializedName("mkprice")
    private double marketPrice;
    @SerializedName("directflag")
    private String directFlag;
    @SerializedName("discount")
    private double discount;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public double getPrice() {
        return price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getDirectFlag() {
        return directFlag;
    }

    public double getDiscount() {
        return discount;
    }

    public Brand() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, title, cover, price, market price, flag, then discount. A field added here
        // must be read at the same position in the Parcel constructor, or every later value is
        // read shifted.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeDouble(price);
        dest.writeDouble(marketPrice);
        dest.writeString(directFlag);
        dest.writeDouble(discount);
    }

    protected Brand(Parcel in) {
        id = in.readLong();
        title = in.readString();
        cover = in.readString();
        price = in.readDouble();
        marketPrice = in.readDouble();
        directFlag = in.readString();
        discount = in.readDouble();
    }

    /**
     * Lets Android rebuild a Brand, or an array of them, from a Parcel.
     */
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
