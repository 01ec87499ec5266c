/*
 * Coupon record that Android can pass between components as a Parcel. The Parcel constructor must
 * read the four fields in the same order that writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponInfo implements Parcelable {

  public String ceid;
  public int cetype;
  public String cecode;
  public String expdate;

  public CouponInfo() {
  }

  /**
   * Reads string, int, string, string in exactly the order writeToParcel writes them. Reordering
   * either side would mismatch the fields.
   */
  protected CouponInfo(Parcel in) {
    ceid = in.readString();
    cetype = in.readInt();
    cecode = in.readString();
    expdate = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The Android framework uses this to rebuild single instances and arrays when unparcelling.
   */
  public static final Parcelable.Creator<CouponInfo> CREATOR = new Parcelable.Creator<CouponInfo>() {
    @Override
    public CouponInfo createFromParcel(Parcel in) {
      return new CouponInfo(in);
    }

    @Override
    public CouponInfo[] newArray(int size) {
      return new CouponInfo[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(ceid);
    dest.writeInt(cetype);
    dest.writeString(cecode);
    dest.writeString(expdate);
  }
}
