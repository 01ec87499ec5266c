/*
 * Product record that Gson fills from JSON and that moves between Android components as a
 * Parcelable. Every field is private and read through getters, and it is set only by that
 * deserialization or by the Parcel constructor. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order and with matching types, because a Parcel carries no
 * field names. Any field added here needs a write and a read at the same position in both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSku implements Parcelable {
    /**
     * Android uses this to rebuild instances and arrays when it unparcels them.
     */
    public static final Creator<ProductSku> CREATOR = new Creator<ProductSku>() {
        @Override
        public ProductSku createFromParcel(Parcel source) {
            return new ProductSku(source);
        }

        @Override
        public ProductSku[] newArray(int size) {
            // The new array holds only nulls, and Android fills it afterwards.
            return new ProductSku[size];
        }
    };

    public String getSkuId() {
        return skuid;
    }

    public int getFunctionType() {
        return functype;
    }

    public String getSkuName() {
        return skuname;
    }

    public String getVoucherId() {
        return voucherid;
    }

    public String getVoucherUrl() {
        return voucherurl;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponPrice() {
        return couponprice;
    }

    public String getSalePrice() {
        return saleprice;
    }

    public int getStatus() {
        return sts;
    }

    public List<PictureInfo> getPictures() {
        return picturelist;
    }

    public Merchant getPublisher() {
        return publisher;
    }

    public RecommendInfo getVoucher() {
        return voucher;
    }

    public List<Comment2> getComments() {
        return commlist;
    }

    // Field names match the JSON keys used for deserialization.
    private String skuid;
    private int functype;
    private String skuname;
    private String voucherid;
    private String voucherurl;
    private String price;
    private String couponprice;
    private String saleprice;
    private int sts;
    private List<PictureInfo> picturelist;
    /**
     * The JSON key is "customer" even though the field is named publisher.
     */
    @SerializedName("customer")
    private Merchant publisher;
    private RecommendInfo voucher;
    private List<Comment2> commlist;

    /**
     * No-argument constructor, which lets Gson create an empty instance before it sets the fields.
     */
    public ProductSku() {
    }

    @Override
    public int describeContents() {
        // Zero means the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skuid);
        dest.writeInt(this.functype);
        dest.writeString(this.skuname);
        dest.writeString(this.voucherid);
        dest.writeString(this.voucherurl);
        dest.writeString(this.price);
        dest.writeString(this.couponprice);
        dest.writeString(this.saleprice);
        dest.writeInt(this.sts);
        // A typed list is written as a count followed by its elements. A null list is written as
        // -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.picturelist);
        // writeParcelable writes the class name before the data so the reader can find the right
        // CREATOR. A null value is written as a null name.
        dest.writeParcelable(this.publisher, flags);
        dest.writeParcelable(this.voucher, flags);
        dest.writeTypedList(this.commlist);
    }

    /**
     * Reads have to follow the write order in writeToParcel exactly. Swapping two reads of the
     * same type would swap the values without any error.
     */
    protected ProductSku(Parcel in) {
        this.skuid = in.readString();
        this.functype = in.readInt();
        this.skuname = in.readString();
        this.voucherid = in.readString();
        this.voucherurl = in.readString();
        this.price = in.readString();
        this.couponprice = in.readString();
        this.saleprice = in.readString();
        this.sts = in.readInt();
        this.picturelist = in.createTypedArrayList(PictureInfo.CREATOR);
        // The class loader is needed to resolve the class name stored by writeParcelable.
        this.publisher = in.readParcelable(Merchant.class.getClassLoader());
        this.voucher = in.readParcelable(RecommendInfo.class.getClassLoader());
        this.commlist = in.createTypedArrayList(Comment2.CREATOR);
    }
}
