/*
 * Adapts a shop order from BaseOrder to the accessors the order screens use, mapping each one onto
 * an inherited order field. Its own fields arrive as raw strings. convertOrderStatus turns the
 * numeric sts into an OrderStatus, and createVoucher builds a VoucherBean from the two price
 * strings. getPaymentType returns whatever setVoucher last stored, which createVoucher supplies.
 * The parcel format writes the superclass part first, then the shop fields in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopItem extends BaseOrder {

    private String shopid;

    private String shopname;

    private String itemname;

    private String cpprice;

    private String voprice;

    private String effdate;

    private String expdate;

    private String img;

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getItemname() {
        return itemname;
    }

    public String getExpdate() {
        return expdate;
    }

    public String getImg() {
        return img;
    }

    /** The wash ticket's number: the order number (the pay code is asked for by it). */
    public String getCouponCode() {
        return getOrderNo();
    }

    public String getOrderTime() {
        return getCreateTime();
    }

    /** The order's total before vouchers. */
    public float getDiscount() {
        // Casts the total to float, so a value with more than about seven significant digits is
        // rounded; for example, 12345678.9 comes back as 12345679.0.
        return (float) getTotalPrice();
    }

    /** What was paid. */
    public float getPrice() {
        return (float) getPayAmount();
    }

    /** The vouchers used (createVoucher fills it). */
    public VoucherBean getPaymentType() {
        return getVoucher();
    }

    /** Seconds left to pay. */
    public int getAmount() {
        return getCountdown();
    }

    /** The pay channel. */
    public String getChannel() {
        return getPayType();
    }

    /** The red packet used: wash orders carry none. */
    public String getRemark() {
        return null;
    }

    /**
     * Recomputes orderStatus from the raw sts code, so it must be called again whenever sts
     * changes. Setting sts alone leaves orderStatus as it was.
     */
    public void convertOrderStatus(){
        this.orderStatus = OrderStatus.intToStatus(sts);
    }

    public void createVoucher(){
        VoucherBean voucherBean = new VoucherBean();
        // cpprice becomes the discount voucher and voprice the cash voucher. The fresh VoucherBean
        // replaces any earlier one, and its voucherid stays null.
        voucherBean.setDiscountVo(cpprice);
        voucherBean.setCashVo(voprice);
        setVoucher(voucherBean);
    }

    public ShopItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.shopid);
        dest.writeString(this.shopname);
        dest.writeString(this.itemname);
        // sts sits between itemname and cpprice here and in the Parcel constructor; moving it in
        // only one of them shifts every field read after it.
        dest.writeInt(this.sts);
        dest.writeString(this.cpprice);
        dest.writeString(this.voprice);
        dest.writeString(this.effdate);
        dest.writeString(this.expdate);
        dest.writeString(this.img);
    }

    protected ShopItem(Parcel in) {
        super(in);
        this.shopid = in.readString();
        this.shopname = in.readString();
        this.itemname = in.readString();
        this.sts = in.readInt();
        this.cpprice = in.readString();
        this.voprice = in.readString();
        this.effdate = in.readString();
        this.expdate = in.readString();
        this.img = in.readString();
    }

    public static final Parcelable.Creator<ShopItem> CREATOR = new Parcelable.Creator<ShopItem>() {
        @Override
        public ShopItem createFromParcel(Parcel source) {
            return new ShopItem(source);
        }

        @Override
        public ShopItem[] newArray(int size) {
            return new ShopItem[size];
        }
    };
}
