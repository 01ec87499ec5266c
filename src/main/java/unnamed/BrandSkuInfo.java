/*
 * Response body carrying a brand name and its SKU list. Gson fills the fields from the JSON keys
 * brandname and skulist, and the Parcelable methods copy them across a Parcel after the
 * BaseResponse fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandSkuInfo extends BaseResponse {
    @SerializedName("brandname")
    private String brandName;

    @SerializedName("skulist")
    private List<Brand> skuList;

    public String getBrandName() {
        return brandName;
    }

    public List<Brand> getSkuList() {
        return skuList;
    }

    public static final Parcelable.Creator<BrandSkuInfo> CREATOR = new Parcelable.Creator<BrandSkuInfo>() {

        @Override
        public BrandSkuInfo createFromParcel(Parcel source) {
            return new BrandSkuInfo(source);
        }

        @Override
        public BrandSkuInfo[] newArray(int size) {
            return new BrandSkuInfo[size];
        }
    };

    public BrandSkuInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first and are read first by super(in) in the Parcel
        // constructor. The subclass fields then follow in the same order on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(this.brandName);
        dest.writeTypedList(this.skuList);
    }

    protected BrandSkuInfo(Parcel in) {
        super(in);
        this.brandName = in.readString();
        this.skuList = in.createTypedArrayList(Brand.CREATOR);
    }
}
