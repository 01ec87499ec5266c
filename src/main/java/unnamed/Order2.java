/*
 * Order record with an item list, status, recipient contact and address, invoice, freight and
 * several integer flags, carried between Android components as a Parcelable. The only setter is
 * setIscomm, and the remaining fields are read through getters. writeToParcel and the Parcel
 * constructor form a pair: superclass state goes first, then each field in one fixed sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Order2 extends BaseOrder {
    private List<CartSkuBean> skulist;
    private int ordersts;//订单状态
    private String remark;
    private String name;
    private String phone;
    private String addr;
    private InvoiceInfo invoiceobj;
    private String freight;
    private int iscomm;
    private int istrack;
    private int gold;
    private String redpacket;

    public String getRedPacket() {
        return redpacket;
    }

    public void setIscomm(int iscomm) {
        this.iscomm = iscomm;
    }

    public List<CartSkuBean> getSkuList() {
        return skulist;
    }

    public String getRemark() {
        return remark;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddr() {
        return addr;
    }

    public InvoiceInfo getInvoiceObj() {
        return invoiceobj;
    }

    public int getOrderSts() {
        return ordersts;
    }

    public String getFreight() {
        return freight;
    }

    public int getIscomm() {
        return iscomm;
    }

    public int getIstrack() {
        return istrack;
    }

    public int getGold() {
        return gold;
    }

    public Order2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state must be written first because the Parcel constructor hands the parcel
        // to super(in) before it reads the fields below.
        super.writeToParcel(dest, flags);
        // Each write below must match the read at the same position in the Parcel constructor, and
        // adding, removing or reordering a field on only one side shifts every later read.
        dest.writeTypedList(this.skulist);
        dest.writeInt(this.ordersts);
        dest.writeString(this.remark);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.addr);
        // The invoice is written as a Parcelable together with its class name, so reading it back
        // needs InvoiceInfo's class loader, which the constructor supplies.
        dest.writeParcelable(this.invoiceobj, flags);
        dest.writeString(this.freight);
        dest.writeInt(this.iscomm);
        dest.writeInt(this.istrack);
        dest.writeInt(this.gold);
        dest.writeString(this.redpacket);
    }

    protected Order2(Parcel in) {
        super(in);
        // The item list is rebuilt through CartSkuBean.CREATOR, matching writeTypedList on the
        // write side.
        this.skulist = in.createTypedArrayList(CartSkuBean.CREATOR);
        this.ordersts = in.readInt();
        this.remark = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.addr = in.readString();
        this.invoiceobj = in.readParcelable(InvoiceInfo.class.getClassLoader());
        this.freight = in.readString();
        this.iscomm = in.readInt();
        this.istrack = in.readInt();
        this.gold = in.readInt();
        this.redpacket = in.readString();
    }

    public static final Parcelable.Creator<Order2> CREATOR = new Parcelable.Creator<Order2>() {
        @Override
        public Order2 createFromParcel(Parcel source) {
            return new Order2(source);
        }

        @Override
        public Order2[] newArray(int size) {
            return new Order2[size];
        }
    };
}
