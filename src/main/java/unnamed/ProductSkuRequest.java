/*
 * A request carrying brand, function type, SKU and spec ids plus a quantity, tagged with the code
 * "2224" passed to BaseRequest. It is parcelable, so it can be passed between Android components.
 * writeToParcel writes the superclass fields first and then the five fields in a fixed order. The
 * Parcel constructor reads them back in that same order, so the two must always change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductSkuRequest extends BaseRequest {
    private String brandid;
    private String functype;
    private String skuid;
    private String speid;
    private int num;

    public ProductSkuRequest(String brandid, String functype, String skuid, String speid, int num) {
        super("2224");
        this.brandid = brandid;
        this.functype = functype;
        this.skuid = skuid;
        this.speid = speid;
        this.num = num;
    }

    /**
     * This shorter form leaves brandid and speid null, and Parcel writes and reads back null
     * strings unchanged.
     */
    public ProductSkuRequest(String functype, String skuid, int num) {
        super("2224");
        this.functype = functype;
        this.skuid = skuid;
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.brandid);
        dest.writeString(this.functype);
        dest.writeString(this.skuid);
        dest.writeString(this.speid);
        dest.writeInt(this.num);
    }

    protected ProductSkuRequest(Parcel in) {
        super(in);
        this.brandid = in.readString();
        this.functype = in.readString();
        this.skuid = in.readString();
        this.speid = in.readString();
        this.num = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ProductSkuRequest> CREATOR = new Parcelable.Creator<ProductSkuRequest>() {
        @Override
        public ProductSkuRequest createFromParcel(Parcel source) {
            return new ProductSkuRequest(source);
        }

        @Override
        public ProductSkuRequest[] newArray(int size) {
            return new ProductSkuRequest[size];
        }
    };
}
