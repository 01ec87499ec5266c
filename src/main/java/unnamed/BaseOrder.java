/*
 * Holds one order as Gson fills it from the server's JSON and carries it between screens as a
 * Parcelable. writeToParcel and the Parcel constructor go through the same fields in the same
 * order, so a field added to one must be added to the other at the same place. The status enum is
 * not in the JSON; a caller sets it, and the parcel carries it as its ordinal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * What every order detail has: its number, status (the server's "sts", turned into an OrderStatus
 * by the caller), when it was made and paid, how it was paid, the seconds left to pay, how many
 * payment tries are left, the total and the amount paid, and a ticket code where it has one.
 */
public class BaseOrder implements Parcelable {
    @SerializedName("orderno")
    private String orderNo;
    @SerializedName("sts")
    protected int sts;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("paytime")
    private String payTime;
    @SerializedName("paytype")
    private String payType;
    @SerializedName("countdown")
    private int countdown;
    @SerializedName("paycount")
    private int payCount;
    @SerializedName("totalprice")
    private double totalPrice;
    @SerializedName("payamount")
    private double payAmount;
    @SerializedName("ticketcode")
    private String ticketCode;
    /**
     * Marked transient so Gson's default settings leave it out of parsing; it stays null until
     * setStatus or setOrderStatus is called.
     */
    protected transient OrderStatus orderStatus;
    private VoucherBean voucher;

    public BaseOrder() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderNumber() {
        return orderNo;
    }

    public int getSts() {
        return sts;
    }

    public OrderStatus getStatus() {
        return orderStatus;
    }

    public void setStatus(OrderStatus status) {
        this.orderStatus = status;
    }

    public void setOrderStatus(OrderStatus status) {
        this.orderStatus = status;
    }

    public void setVoucher(VoucherBean voucher) {
        this.voucher = voucher;
    }

    public VoucherBean getVoucher() {
        return voucher;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    /** Seconds left to pay. */
    public int getCountdown() {
        return countdown;
    }

    /** Payment tries left. */
    public int getPayCount() {
        return payCount;
    }

    public int getRemainingCount() {
        return payCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeInt(sts);
        dest.writeString(createTime);
        dest.writeString(payTime);
        dest.writeString(payType);
        dest.writeInt(countdown);
        dest.writeInt(payCount);
        dest.writeDouble(totalPrice);
        dest.writeDouble(payAmount);
        dest.writeString(ticketCode);
        // A null status is written as -1 because ordinals start at 0; for example, no status gives
        // -1 and the second constant gives 1.
        dest.writeInt(orderStatus == null ? -1 : orderStatus.ordinal());
        dest.writeParcelable(voucher, flags);
    }

    protected BaseOrder(Parcel in) {
        orderNo = in.readString();
        sts = in.readInt();
        createTime = in.readString();
        payTime = in.readString();
        payType = in.readString();
        countdown = in.readInt();
        payCount = in.readInt();
        totalPrice = in.readDouble();
        payAmount = in.readDouble();
        ticketCode = in.readString();
        int statusIndex = in.readInt();
        // Reverses the ordinal: -1 gives null and any other value picks that constant, so both
        // sides need the same OrderStatus constants in the same order.
        orderStatus = statusIndex < 0 ? null : OrderStatus.values()[statusIndex];
        // VoucherBean's class loader is passed so the parcel can rebuild that type; a null voucher
        // written by writeParcelable reads back as null.
        voucher = in.readParcelable(VoucherBean.class.getClassLoader());
    }
}
