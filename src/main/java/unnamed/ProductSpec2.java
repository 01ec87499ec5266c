/*
 * A Parcelable holder for one product specification: ids and name, two prices kept as strings,
 * order limits and a few int flags. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with the same types, so a new field has to go in at the same place
 * in both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductSpec2 implements Parcelable {
    public String speid;//	规格ID
    public String specode;//规格编码
    public String name;//	规格名称
    public String netprice;//	销售价
    public String retprice;//	市场价
    public int minnum;//	起售量
    public int maxnum;//	限售量
    public int count;
    public String agedes;
    public int isleader;
    public int alonebook;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor below.
        dest.writeString(this.speid);
        dest.writeString(this.specode);
        dest.writeString(this.name);
        dest.writeString(this.netprice);
        dest.writeString(this.retprice);
        dest.writeInt(this.minnum);
        dest.writeInt(this.maxnum);
        dest.writeInt(this.count);
        dest.writeString(this.agedes);
        dest.writeInt(this.isleader);
        dest.writeInt(this.alonebook);
    }

    public ProductSpec2() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; a mismatch shifts every
     * later value.
     */
    protected ProductSpec2(Parcel in) {
        this.speid = in.readString();
        this.specode = in.readString();
        this.name = in.readString();
        this.netprice = in.readString();
        this.retprice = in.readString();
        this.minnum = in.readInt();
        this.maxnum = in.readInt();
        this.count = in.readInt();
        this.agedes = in.readString();
        this.isleader = in.readInt();
        this.alonebook = in.readInt();
    }

    /**
     * Lets Parcel rebuild instances; newArray returns an array of the requested size filled with
     * nulls.
     */
    public static final Parcelable.Creator<ProductSpec2> CREATOR = new Parcelable.Creator<ProductSpec2>() {
        @Override
        public ProductSpec2 createFromParcel(Parcel source) {
            return new ProductSpec2(source);
        }

        @Override
        public ProductSpec2[] newArray(int size) {
            return new ProductSpec2[size];
        }
    };
}
