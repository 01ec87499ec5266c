/*
 * Parcelable product bean carrying pictures, prices, names, brand, coupon data and a source link,
 * so it can be passed between Android components. writeToParcel writes the BaseBean fields first,
 * then nine fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. Any added or reordered field must change both methods identically, or every later value
 * lands in the wrong field. The class has getters only, and the public constructor leaves every
 * field null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductInfo2 extends BaseBean {
    private List<PictureInfo> picturelist;
    private String originprice;
    /** The product a coupon link names (create_by_url): its name, description and brand. */
    private String productname;
    private String productdesc;
    private String brand;
    /** The coupon itself: its name, value and the goods' price after it. */
    private String couponname;
    private String price;
    private String saleprice;
    /** The link the coupon was read from (create_by_url echoes it). */
    private String url;

    public String getUrl() {
        return url;
    }

    public String getCouponName() {
        return couponname;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns productname, the same value as getProductName.
     */
    public String getSkuName() {
        return productname;
    }

    /**
     * Returns saleprice, the price after the coupon.
     */
    public String getSkuSpec() {
        return saleprice;
    }

    public String getProductName() {
        return productname;
    }

    public String getProductDesc() {
        return productdesc;
    }

    public String getBrand() {
        return brand;
    }

    public List<PictureInfo> getPicturelist() {
        return picturelist;
    }

    public String getOriginprice() {
        return originprice;
    }


    public ProductInfo2() {
    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state is written first, to match the super(in) call that reads it first.
        super.writeToParcel(dest, flags);
        // A null list is written as a -1 length marker, and createTypedArrayList turns that back
        // into null.
        dest.writeTypedList(this.picturelist);
        dest.writeString(this.originprice);
        dest.writeString(this.productname);
        dest.writeString(this.productdesc);
        dest.writeString(this.brand);
        dest.writeString(this.couponname);
        dest.writeString(this.price);
        dest.writeString(this.saleprice);
        dest.writeString(this.url);
    }

    protected ProductInfo2(Parcel in) {
        super(in);
        // Relies on PictureInfo.CREATOR reading exactly what PictureInfo writes.
        this.picturelist = in.createTypedArrayList(PictureInfo.CREATOR);
        this.originprice = in.readString();
        this.productname = in.readString();
        this.productdesc = in.readString();
        this.brand = in.readString();
        this.couponname = in.readString();
        this.price = in.readString();
        this.saleprice = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ProductInfo2> CREATOR = new Parcelable.Creator<ProductInfo2>() {
        @Override
        public ProductInfo2 createFromParcel(Parcel source) {
            return new ProductInfo2(source);
        }

        @Override
        public ProductInfo2[] newArray(int size) {
            return new ProductInfo2[size];
        }
    };
}
