/*
 * Parcelable order record holding an order number, a raw status string, an optional OrderStatus
 * enum, a comment flag, a type string and a list of CartSkuBean items. The status string is
 * exposed as an int through getOrdersts. writeToParcel and the Parcel constructor use the same
 * field order: type, orderno, ordersts, status ordinal, iscomm, then the sku list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class OrderInfo2 implements Parcelable{
    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * This class has no setter for it; the Parcel constructor is the only code here that assigns
     * it.
     */
    private List<CartSkuBean> skulist;

    public List<CartSkuBean> getSkulist() {
        return skulist;
    }

    private String orderno;
    private String ordersts;
    private OrderStatus orderStatus;
    private String type;
    private int iscomm;

    public void setIscomm(int iscomm) {
        this.iscomm = iscomm;
    }

    public int getIscomm() {
        return iscomm;
    }

    public String getOrderno() {
        return orderno;
    }

    // an empty status counts as 1
    public int getOrdersts() {
        // A numeric string such as "3" returns 3; a non-empty value that is not a decimal integer
        // makes parseInt throw NumberFormatException.
        return TextUtils.isEmpty(ordersts) ? 1 : Integer.parseInt(ordersts);
    }

    public OrderInfo2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.orderno);
        dest.writeString(this.ordersts);
        // Null is encoded as -1, and otherwise the ordinal is written; the reader maps it back
        // through OrderStatus.values(), so both sides need the same enum constant order.
        dest.writeInt(this.orderStatus == null ? -1 : this.orderStatus.ordinal());
        dest.writeInt(this.iscomm);
        dest.writeTypedList(this.skulist);
    }

    protected OrderInfo2(Parcel in) {
        this.type = in.readString();
        this.orderno = in.readString();
        this.ordersts = in.readString();
        int tmpOrderStatus = in.readInt();
        // A value of -1 restores null; any other value indexes values(), e.g. 0 gives the first
        // declared constant.
        this.orderStatus = tmpOrderStatus == -1 ? null : OrderStatus.values()[tmpOrderStatus];
        this.iscomm = in.readInt();
        // Rebuilds each item with CartSkuBean.CREATOR, mirroring the writeTypedList call in
        // writeToParcel.
        this.skulist = in.createTypedArrayList(CartSkuBean.CREATOR);
    }

    public static final Parcelable.Creator<OrderInfo2> CREATOR = new Parcelable.Creator<OrderInfo2>() {
        @Override
        public OrderInfo2 createFromParcel(Parcel source) {
            return new OrderInfo2(source);
        }

        @Override
        public OrderInfo2[] newArray(int size) {
            return new OrderInfo2[size];
        }
    };
}
