/*
 * A Parcelable record holding skuid, skuname, mainpic, maxmainpic, price and mkprice as strings;
 * every field except maxmainpic has a getter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuInfo implements Parcelable {
  private String skuid;
  private String skuname;
  private String mainpic;
  private String price;

  public String getSkuid() {
    return skuid;
  }

  public String getSkuname() {
    return skuname;
  }

  public String getMainpic() {
    return mainpic;
  }

  public String getPrice() {
    return price;
  }

  public String getMkprice() {
    return mkprice;
  }

  private String mkprice;
  private String maxmainpic;

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order is skuid, skuname, mainpic, maxmainpic, price, mkprice, which is not the
   * declaration order. The Parcel constructor must read in this same sequence, or values land in
   * the wrong fields.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.skuid);
    dest.writeString(this.skuname);
    dest.writeString(this.mainpic);
    dest.writeString(this.maxmainpic);
    dest.writeString(this.price);
    dest.writeString(this.mkprice);
  }

  public SkuInfo() {
  }

  /**
   * Mirrors writeToParcel one string at a time, so a new field must be added at the same position
   * in both methods.
   */
  protected SkuInfo(Parcel in) {
    this.skuid = in.readString();
    this.skuname = in.readString();
    this.mainpic = in.readString();
    this.maxmainpic = in.readString();
    this.price = in.readString();
    this.mkprice = in.readString();
  }

  /**
   * Android calls this static CREATOR to rebuild single instances and arrays from a Parcel.
   */
  public static final Parcelable.Creator<SkuInfo> CREATOR = new Parcelable.Creator<SkuInfo>() {
    @Override
    public SkuInfo createFromParcel(Parcel source) {
      return new SkuInfo(source);
    }

    @Override
    public SkuInfo[] newArray(int size) {
      return new SkuInfo[size];
    }
  };
}
