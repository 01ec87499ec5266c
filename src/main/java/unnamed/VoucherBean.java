/*
 * Holds two voucher amounts and a voucher id as strings. They are read from JSON by Gson and
 * passed between components as a Parcelable, in the order discountVo, cashVo, voucherid.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoucherBean implements Parcelable {

    /**
     * Gson maps the JSON key voucher1 to this field and voucher2 to cashVo, so renaming the Java
     * fields does not change the JSON format.
     */
    @SerializedName("voucher1")
    private String discountVo;

    @SerializedName("voucher2")
    private String cashVo;

    /**
     * The coupon gold beans buy (GoldToCouponListFragment).
     */
    private String voucherid;

    /**
     * There is no setter, so the value arrives only through Gson reflection or the Parcel
     * constructor.
     */
    public String getVoucherid() {
        return voucherid;
    }

    public String getDiscountVo() {
        return discountVo;
    }

    public String getCashVo() {
        return cashVo;
    }

    public void setDiscountVo(String discountVo) {
        this.discountVo = discountVo;
    }

    public void setCashVo(String cashVo) {
        this.cashVo = cashVo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discountVo);
        dest.writeString(this.cashVo);
        dest.writeString(this.voucherid);
    }

    public VoucherBean() {
    }

    protected VoucherBean(Parcel in) {
        this.discountVo = in.readString();
        this.cashVo = in.readString();
        this.voucherid = in.readString();
    }

    public static final Parcelable.Creator<VoucherBean> CREATOR = new Parcelable.Creator<VoucherBean>() {
        @Override
        public VoucherBean createFromParcel(Parcel source) {
            return new VoucherBean(source);
        }

        @Override
        public VoucherBean[] newArray(int size) {
            return new VoucherBean[size];
        }
    };
}
