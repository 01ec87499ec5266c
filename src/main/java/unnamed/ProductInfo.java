/*
 * A product summary that Gson fills from differently named JSON keys, which are folded into four
 * string fields. It can be sent through an Android Parcel: writeToParcel writes the fields and the
 * protected Parcel constructor reads them back in the same order, with CREATOR calling that
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductInfo implements Parcelable {
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * When deserializing, any one of these keys fills productId. This lets one type read ids from
     * several kinds of listings.
     */
    @SerializedName(value = "skuid", alternate = {"filmid", "cinemaid", "shopcode", "prdid", "hotelid", "cpid", "articleid", "productid"})
    private String productId;

    @SerializedName(value = "skuname", alternate = {"filmname", "cinemaname", "shopname", "prdtname", "hotelname", "cptitle", "name"})
    private String productName;

    /**
     * The price is kept as the raw string from the JSON, with no parsing or currency formatting.
     */
    @SerializedName(value = "price", alternate = {"minprice", "ktprice", "netprice"})
    private String price;

    @SerializedName(value = "pic", alternate = {"mainpic", "thumb", "picture", "pictureurl"})
    private String picture;

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getPicture() {
        return picture;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must stay exactly as the reads in the Parcel constructor. Reordering
        // either side swaps the values between fields.
        parcel.writeString(productId);
        parcel.writeString(productName);
        parcel.writeString(price);
        parcel.writeString(picture);
    }

    public static final Parcelable.Creator<ProductInfo> CREATOR
            = new Parcelable.Creator() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        public ProductInfo[] newProductArray(int size) {
            return new ProductInfo[size];
        }

        @Override
        public ProductInfo[] newArray(int size) {
            // This delegates to newProductArray, which allocates a typed array of the requested
            // size.
            return newProductArray(size);
        }
    };

    public ProductInfo() {
    }

    protected ProductInfo(Parcel in) {
        this.productId = in.readString();
        this.productName = in.readString();
        this.price = in.readString();
        this.picture = in.readString();
    }

}
