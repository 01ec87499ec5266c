/*
 * Holds one discount coupon and a list of cash vouchers. Gson fills it from the JSON keys cvid1,
 * discount1 and cvid2, and it is passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order, and Android uses CREATOR to rebuild
 * instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponSet implements Parcelable {
    @SerializedName("cvid1")
    private String discountCouponId;
    @SerializedName("discount1")
    private double discountCouponValue;
    private Voucher discountCoupon;
    @SerializedName("cvid2")
    private List<Voucher> cashCoupons;

    public List<Voucher> getCashCoupons() {
        return cashCoupons;
    }

    public void setDiscountCouponId(String discountCouponId) {
        this.discountCouponId = discountCouponId;
    }

    public void setCashCoupons(List<Voucher> cashCoupons) {
        this.cashCoupons = cashCoupons;
    }

    public Voucher getDiscountCoupon() {
        return discountCoupon;
    }

    public void setDiscountCoupon(Voucher discountCoupon) {
        this.discountCoupon = discountCoupon;
    }

    public void setDiscountCouponValue(double discountCouponValue) {
        this.discountCouponValue = discountCouponValue;
    }


    public CouponSet() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discountCouponId);
        dest.writeDouble(this.discountCouponValue);
        dest.writeParcelable(this.discountCoupon, flags);
        // A null list is written as a length of -1, which createTypedArrayList reads back as null,
        // so a null list survives a round trip.
        dest.writeTypedList(this.cashCoupons);
    }

    protected CouponSet(Parcel in) {
        this.discountCouponId = in.readString();
        this.discountCouponValue = in.readDouble();
        // Voucher's class loader lets the nested Parcelable be found when it is unparcelled.
        this.discountCoupon = in.readParcelable(Voucher.class.getClassLoader());
        this.cashCoupons = in.createTypedArrayList(Voucher.CREATOR);
    }

    public static final Creator<CouponSet> CREATOR = new Creator<CouponSet>() {
        @Override
        public CouponSet createFromParcel(Parcel source) {
            return new CouponSet(source);
        }

        @Override
        public CouponSet[] newArray(int size) {
            return new CouponSet[size];
        }
    };
}
