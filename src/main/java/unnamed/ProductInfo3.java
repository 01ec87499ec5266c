/*
 * Parcelable holder for a product's spec code, quantity, name and price, so it can be passed
 * between Android components.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductInfo3 implements Parcelable {
    public String specode;
    /**
     * 产品数量
     */
    public int num;
    /**
     * 产品名
     */
    public String name;

    public String price;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, since parcels are read back by
     * position; reordering either side scrambles the values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specode);
        dest.writeInt(this.num);
        dest.writeString(this.name);
        dest.writeString(this.price);
    }

    public ProductInfo3() {
    }

    protected ProductInfo3(Parcel in) {
        this.specode = in.readString();
        this.num = in.readInt();
        this.name = in.readString();
        this.price = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ProductInfo3> CREATOR = new Parcelable.Creator<ProductInfo3>() {
        @Override
        public ProductInfo3 createFromParcel(Parcel source) {
            return new ProductInfo3(source);
        }

        @Override
        public ProductInfo3[] newArray(int size) {
            return new ProductInfo3[size];
        }
    };
}
