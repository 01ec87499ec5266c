/*
 * A mutable order summary: a range string, a remark, a total pay price and a list of CartItemBean,
 * flattened to an Android Parcel. writeToParcel and the Parcel constructor must handle fields in
 * the same order: two strings, the typed list, then the double. CREATOR rebuilds instances through
 * that constructor. The public no-argument constructor creates an empty order to be filled through
 * the setters.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetail implements Parcelable {

    private String delirange;
    private String remark;
    private double totalPayPrice;
    private List<CartItemBean> paras;

    public String getDelirange() {
        return delirange;
    }

    public void setDelirange(String delirange) {
        this.delirange = delirange;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotalPayPrice(double totalPayPrice) {
        this.totalPayPrice = totalPayPrice;
    }

    public List<CartItemBean> getParas() {
        return paras;
    }

    public void setParas(List<CartItemBean> paras) {
        this.paras = paras;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.delirange);
        dest.writeString(this.remark);
        // writeTypedList writes the list size and then each element through its own writeToParcel;
        // a null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.paras);
        dest.writeDouble(this.totalPayPrice);
    }

    public OrderDetail() {
    }

    protected OrderDetail(Parcel in) {
        this.delirange = in.readString();
        this.remark = in.readString();
        // Each element is rebuilt with CartItemBean.CREATOR. This read must stay between remark
        // and totalPayPrice to mirror the write order.
        this.paras = in.createTypedArrayList(CartItemBean.CREATOR);
        this.totalPayPrice = in.readDouble();
    }

    public static final Creator<OrderDetail> CREATOR = new Creator() {
        public OrderDetail readOrderDetail(Parcel source) {
            return new OrderDetail(source);
        }

        public OrderDetail[] newOrderDetailArray(int size) {
            return new OrderDetail[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readOrderDetail(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newOrderDetailArray(size);
        }
    };
}
