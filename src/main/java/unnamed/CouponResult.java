/*
 * Holds two voucher lists, two money amounts and a payload of caller-chosen type, filled from JSON
 * by Gson. It can be passed between Android components as a Parcelable, with writeToParcel and the
 * Parcel constructor handling the fields in the same fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponResult<T> implements Parcelable {
    /**
     * Gson fills this from the JSON key "volist" rather than from the field name, and
     * getDiscountCoupons returns it.
     */
    @SerializedName("volist")
    private List<Voucher> discountCoupons;
    @SerializedName("volist1")
    private List<Voucher> cashCoupons;
    // 红包
    private double redpacket;
    private double odmoney;

    private T paras;

    public List<Voucher> getDiscountCoupons() {

        return discountCoupons;
    }

    public List<Voucher> getCashCoupons() {

        return cashCoupons;
    }

    public double getRedpacket() {

        return redpacket;
    }

    public T getParas() {

        return paras;
    }

    public CouponResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order here must mirror the read order in the Parcel constructor: both lists first,
        // then the two doubles. Swapping any two lines on one side alone would put values into the
        // wrong fields.
        dest.writeTypedList(this.discountCoupons);
        dest.writeTypedList(this.cashCoupons);
        dest.writeDouble(this.redpacket);
        dest.writeDouble(this.odmoney);
    }

    protected CouponResult(Parcel in) {

        // Reads back in exactly the order writeToParcel wrote, rebuilding each list with
        // Voucher.CREATOR.
        this.discountCoupons = in.createTypedArrayList(Voucher.CREATOR);
        this.cashCoupons = in.createTypedArrayList(Voucher.CREATOR);
        this.redpacket = in.readDouble();
        this.odmoney = in.readDouble();
    }

    public static final Creator<CouponResult> CREATOR = new Creator<CouponResult>() {
        @Override
        public CouponResult createFromParcel(Parcel source) {
            return new CouponResult(source);
        }

        @Override
        public CouponResult[] newArray(int size) {
            return new CouponResult[size];
        }
    };
}
