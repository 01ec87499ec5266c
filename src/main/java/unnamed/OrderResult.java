/*
 * Parcelable result of placing an order: an order number, an int pay flag and a message text. Only
 * the order number has a getter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderResult implements Parcelable {

    public String getOrderNo() {
        return orderno;
    }

    /**
     * 订单号
     */
    private String orderno;
    /**
     * 是否支付
     */
    private int ispay;
    /**
     * 消息文案
     */
    private String msg;

    public OrderResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as string, int, string. The Parcel constructor below reads them back
        // in this same order, so a field change must update both.
        dest.writeString(this.orderno);
        dest.writeInt(this.ispay);
        dest.writeString(this.msg);
    }

    protected OrderResult(Parcel in) {
        this.orderno = in.readString();
        this.ispay = in.readInt();
        this.msg = in.readString();
    }

    /**
     * Parcel uses this to rebuild single instances and typed arrays.
     */
    public static final Parcelable.Creator<OrderResult> CREATOR = new Parcelable.Creator<OrderResult>() {
        @Override

        public OrderResult createFromParcel(Parcel source) {
            return new OrderResult(source);
        }

        @Override
        public OrderResult[] newArray(int size) {
            return new OrderResult[size];
        }
    };
}
