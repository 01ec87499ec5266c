/*
 * Order detail record extending BaseOrder: it adds line items, status codes, delivery contact,
 * invoice, freight and red packet fields, exposes them through getters, and round-trips them
 * through an Android Parcel after the base class's own fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Order3 extends BaseOrder {
	private List<OrderInfo2> orderlist;
	private int ordersts;
	/*是否可查询物流*/
	private int istrack;
	private String remark;
	private String name;
	private String phone;
	private String addr;
	private InvoiceInfo invoiceobj;
	/*邮费*/
	private String freight;
	private String redpacket;

	public String getRedPacket() {
		return redpacket;
	}

	public List<OrderInfo2> getOrderList() {
		return orderlist;
	}

	public int getOrderStatus() {
		return ordersts;
	}

	public int getTrackStatus() {
		return istrack;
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

	public InvoiceInfo getInvoice() {
		return invoiceobj;
	}

	public String getFreight() {
		return freight;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base fields go first and the Parcel constructor calls super(in) first, so both sides
		// stay aligned; every field below must be read back in this same order.
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.orderlist);
		dest.writeInt(this.ordersts);
		dest.writeInt(this.istrack);
		dest.writeString(this.remark);
		dest.writeString(this.name);
		dest.writeString(this.phone);
		dest.writeString(this.addr);
		dest.writeParcelable(this.invoiceobj, flags);
		dest.writeString(this.freight);
		dest.writeString(this.redpacket);
	}

	public Order3() {
	}

	protected Order3(Parcel in) {
		super(in);
		// Rebuilds the list with OrderInfo2's creator to match writeTypedList; a null list written
		// there comes back as null.
		this.orderlist = in.createTypedArrayList(OrderInfo2.CREATOR);
		this.ordersts = in.readInt();
		this.istrack = in.readInt();
		this.remark = in.readString();
		this.name = in.readString();
		this.phone = in.readString();
		this.addr = in.readString();
		// The invoice is read with InvoiceInfo's class loader so its concrete class can be
		// resolved; a null invoice written by writeParcelable reads back as null.
		this.invoiceobj = in.readParcelable(InvoiceInfo.class.getClassLoader());
		this.freight = in.readString();
		this.redpacket = in.readString();
	}

	public static final Parcelable.Creator<Order3> CREATOR = new Parcelable.Creator<Order3>() {
		@Override
		public Order3 createFromParcel(Parcel source) {
			return new Order3(source);
		}

		@Override
		public Order3[] newArray(int size) {
			return new Order3[size];
		}
	};
}
