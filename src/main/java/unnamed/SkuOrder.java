/*
 * A request body for submitting SKUs from a cart with a delivery address id. The request code
 * "514" is fixed in the constructor and passed to BaseRequest. Parcelling writes the parent's
 * state first and then the SKU list and address.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SkuOrder extends BaseRequest {
    private List<CartSkuBean> skulist;//sku数组
    private String addrid;//收货地址标识

    public SkuOrder() {
        super("514");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields have to come first because the Parcel constructor calls super(in)
        // before reading skulist and addrid.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.skulist);
        dest.writeString(this.addrid);
    }

    protected SkuOrder(Parcel in) {
        super(in);
        this.skulist = in.createTypedArrayList(CartSkuBean.CREATOR);
        this.addrid = in.readString();
    }

    public static final Parcelable.Creator<SkuOrder> CREATOR = new Parcelable.Creator<SkuOrder>() {
        @Override
        public SkuOrder createFromParcel(Parcel source) {
            return new SkuOrder(source);
        }

        @Override
        public SkuOrder[] newArray(int size) {
            return new SkuOrder[size];
        }
    };
}
