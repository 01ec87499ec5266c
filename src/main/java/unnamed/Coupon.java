/*
 * Holds one coupon's code, password, QR code address, raw status number, enum status, use time and
 * amount, and carries them between Android components as a Parcelable. The enum status is set
 * through setCouponStatus, read back from a parcel, or derived from the raw number by
 * updateCouponStatus. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel has no field names.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {
  // 优惠券代码
  private String couponno;
  // 密码
  private String couponpw;
  // 二维码地址
  private String qrcode;
  // 优惠券状态
  private int cpstatus;
  /**
   * Derived from cpstatus by updateCouponStatus; it stays null until that call, a setter or
   * unparceling fills it.
   */
  private CouponStatus couponStatus;
  // 优惠券使用时间
  private String cptime;
  // 优惠券金额
  private float cpprice;

  public String getCouponno() {
    return couponno;
  }

  public String getCouponpw() {
    return couponpw;
  }

  public String getQrcode() {
    return qrcode;
  }

  public CouponStatus getCouponStatus() {
    return couponStatus;
  }

  public String getCptime() {
    return cptime;
  }

  /**
   * Overwrites any status set through setCouponStatus with the one mapped from the raw number.
   */
  public void updateCouponStatus() {
    this.couponStatus = CouponStatus.intToStatus(cpstatus);
  }

  public void setCouponno(String couponno) {
    this.couponno = couponno;
  }

  public void setCouponpw(String couponpw) {
    this.couponpw = couponpw;
  }

  public void setQrcode(String qrcode) {
    this.qrcode = qrcode;
  }

  public void setCouponStatus(CouponStatus couponStatus) {
    this.couponStatus = couponStatus;
  }

  public Coupon() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.couponno);
    dest.writeString(this.couponpw);
    dest.writeString(this.qrcode);
    dest.writeInt(this.cpstatus);
    // Null is written as -1, otherwise as the ordinal; a constant with ordinal 2 is written as 2.
    dest.writeInt(this.couponStatus == null ? -1 : this.couponStatus.ordinal());
    dest.writeString(this.cptime);
    dest.writeFloat(this.cpprice);
  }

  protected Coupon(Parcel in) {
    this.couponno = in.readString();
    this.couponpw = in.readString();
    this.qrcode = in.readString();
    this.cpstatus = in.readInt();
    int tmpCouponStatus = in.readInt();
    // -1 restores null; any other number indexes values(), so reordering the enum constants
    // changes what already written parcels decode to.
    this.couponStatus = tmpCouponStatus == -1 ? null : CouponStatus.values()[tmpCouponStatus];
    this.cptime = in.readString();
    this.cpprice = in.readFloat();
  }

  public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
    @Override public Coupon createFromParcel(Parcel source) {
      return new Coupon(source);
    }

    @Override public Coupon[] newArray(int size) {
      return new Coupon[size];
    }
  };
}
