/*
 * Describes a hotel booking, including hotel, room, stay dates, guests, contact phone, invoice,
 * prices, remark, rate type, vouchers and channel, as a BaseRequest created with the fixed value
 * "202". Nearly all fields are strings, including counts and prices. The class moves between
 * Android components as a Parcelable: writeToParcel writes the base class part first and then each
 * field in a fixed order. The Parcel constructor reads the base part through super(in) and then
 * the fields in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("unused")
public class HotelOrder extends BaseRequest {
  private String posttype;
  private String tourid;
  private String orderno;
  private String hotelid;
  private String hotelcd;
  private String hotelname;
  private String hotelpic;
  // 房间类型
  private String roomid;
  // 入住时间
  private String begindate;
  // 退房时间
  private String enddate;
  // 房间间数
  private String roomqty;
  // 住离天数
  private String days;
  // 是否含早
  private String includebreak;
  // 入住人
  private List<NamedItem> peoplelist;
  // 联系电话
  private String phone;
  // 发票开据
  private InvoiceInfo invoiceobj;
  // 支付金额
  private String unitprice;
  // 支付总额
  private String sumprice;
  // 备注
  private String hotelremark;
  // 结算类型
  private String ratetype;
  // 代金券
  private CouponSet vouchers;
  // 渠道
  private String channel;

  /**
   * The "202" goes to the BaseRequest constructor; every order built here carries that value.
   */
  public HotelOrder() {
    super("202");
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The base class writes first, matching super(in) reading first in the Parcel constructor.
    super.writeToParcel(dest, flags);
    dest.writeString(this.posttype);
    dest.writeString(this.tourid);
    dest.writeString(this.orderno);
    dest.writeString(this.hotelid);
    dest.writeString(this.hotelcd);
    dest.writeString(this.hotelname);
    dest.writeString(this.hotelpic);
    dest.writeString(this.roomid);
    dest.writeString(this.begindate);
    dest.writeString(this.enddate);
    dest.writeString(this.roomqty);
    dest.writeString(this.days);
    dest.writeString(this.includebreak);
    // A null guest list is written as a -1 count, and createTypedArrayList on the reading side
    // turns that back into null.
    dest.writeTypedList(this.peoplelist);
    dest.writeString(this.phone);
    // writeParcelable records the concrete class name before the content, so readParcelable can
    // rebuild the object; a null invoice is written as a null name.
    dest.writeParcelable(this.invoiceobj, flags);
    dest.writeString(this.unitprice);
    dest.writeString(this.sumprice);
    dest.writeString(this.hotelremark);
    dest.writeString(this.ratetype);
    dest.writeParcelable(this.vouchers, flags);
    dest.writeString(this.channel);
  }

  /**
   * Every read must match the write at the same position in writeToParcel; a field added to one
   * method and not the other shifts every later value.
   */
  protected HotelOrder(Parcel in) {
    super(in);
    this.posttype = in.readString();
    this.tourid = in.readString();
    this.orderno = in.readString();
    this.hotelid = in.readString();
    this.hotelcd = in.readString();
    this.hotelname = in.readString();
    this.hotelpic = in.readString();
    this.roomid = in.readString();
    this.begindate = in.readString();
    this.enddate = in.readString();
    this.roomqty = in.readString();
    this.days = in.readString();
    this.includebreak = in.readString();
    this.peoplelist = in.createTypedArrayList(NamedItem.CREATOR);
    this.phone = in.readString();
    // The class loader of InvoiceInfo resolves the class name that writeParcelable recorded.
    this.invoiceobj = in.readParcelable(InvoiceInfo.class.getClassLoader());
    this.unitprice = in.readString();
    this.sumprice = in.readString();
    this.hotelremark = in.readString();
    this.ratetype = in.readString();
    // The vouchers are read the same way as the invoice, through the class loader of CouponSet.
    this.vouchers = in.readParcelable(CouponSet.class.getClassLoader());
    this.channel = in.readString();
  }

  public static final Creator<HotelOrder> CREATOR = new Creator<HotelOrder>() {
    @Override public HotelOrder createFromParcel(Parcel source) {
      return new HotelOrder(source);
    }

    @Override public HotelOrder[] newArray(int size) {
      return new HotelOrder[size];
    }
  };
}
