/*
 * Holds one product SKU, which Gson fills from JSON through the SerializedName keys. It moves
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * six fields in the same order and with the same types, because a Parcel is read back in sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 产品sku信息
 *
 */
public class SkuItem implements Parcelable {

    /**
     * Gson fills this field from the JSON key "skuid". Each field below maps the same way, so for
     * example the JSON key "number" fills count.
     */
    @SerializedName("skuid")
	private String skuId;
    @SerializedName("skuname")
    private String skuName;
    /**
     * Has no getter, but is still written to and read from the Parcel.
     */
    @SerializedName("price")
    private String price;
    /**
     * The only int field, so it uses writeInt and readInt and must stay fourth in both parcel
     * methods.
     */
    @SerializedName("functype")
	private int funcType;
    @SerializedName("number")
    private String count;
    @SerializedName("speid")
	private String speId;

    public String getCount() {
        return count;
    }

    public String getSpeId() {
        return speId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getFuncType() {
        return funcType;
    }

    public SkuItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skuId);
        dest.writeString(this.skuName);
        dest.writeString(this.price);
        dest.writeInt(this.funcType);
        dest.writeString(this.count);
        dest.writeString(this.speId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: skuId, skuName, price,
     * funcType, count, speId.
     */
    protected SkuItem(Parcel in) {
        this.skuId = in.readString();
        this.skuName = in.readString();
        this.price = in.readString();
        this.funcType = in.readInt();
        this.count = in.readString();
        this.speId = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild SkuItem objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SkuItem> CREATOR = new Parcelable.Creator<SkuItem>() {
        @Override
        public SkuItem createFromParcel(Parcel source) {
            return new SkuItem(source);
        }

        @Override
        public SkuItem[] newArray(int size) {
            return new SkuItem[size];
        }
    };
}
