/*
 * Holds one sellable ticket's name, prices, type, validity and usage texts, and makes it
 * Parcelable so it can travel between Android components. writeToParcel flattens all fifteen
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Only some fields have getters or setters; saleid, book, restriction and
 * usecode are reachable only through the parcel round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** 门票抽象 */
public class SaleTicket implements Parcelable {

  private String saleid;
  private String salecode;
  private String salename;
  /**
   * Net price is a float while retprice is kept as a String, so they are parceled with writeFloat
   * and writeString respectively.
   */
  private float netprice;
  private String retprice;
  private int book;
  private String supply;
  private String tickettype;
  private String validdesc;
  private String restriction;
  private String exclusion;
  private String inclusion;
  private String usecode;
  private String usetips;
  private String attentions;

  public String getSaleCode() {
    return salecode;
  }

  public String getSaleName() {
    return salename;
  }

  public float getNetPrice() {
    return netprice;
  }

  public String getRetPrice() {
    return retprice;
  }

  public String getSupply() {
    return supply;
  }

  public String getTicketType() {
    return tickettype;
  }

  public String getValidDesc() {
    return validdesc;
  }

  public String getExclusion() {
    return exclusion;
  }

  public String getInclusion() {
    return inclusion;
  }

  public String getUseTips() {
    return usetips;
  }

  public String getAttentions() {
    return attentions;
  }

  public void setTicketType(String tickettype) {
    this.tickettype = tickettype;
  }

  public void setSupply(String supply) {
    this.supply = supply;
  }

  public void setValidDesc(String validdesc) {
    this.validdesc = validdesc;
  }

  public void setInclusion(String inclusion) {
    this.inclusion = inclusion;
  }

  public void setExclusion(String exclusion) {
    this.exclusion = exclusion;
  }

  public void setUseTips(String usetips) {
    this.usetips = usetips;
  }

  public void setAttentions(String attentions) {
    this.attentions = attentions;
  }

  public void setNetPrice(float netprice) {
    this.netprice = netprice;
  }

  public void setSaleName(String salename) {
    this.salename = salename;
  }

  public SaleTicket() {
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here is the wire format: any field added, removed or reordered must change
    // the Parcel constructor identically, or every later field is read into the wrong slot.
    dest.writeString(this.saleid);
    dest.writeString(this.salecode);
    dest.writeString(this.salename);
    dest.writeFloat(this.netprice);
    dest.writeString(this.retprice);
    dest.writeInt(this.book);
    dest.writeString(this.supply);
    dest.writeString(this.tickettype);
    dest.writeString(this.validdesc);
    dest.writeString(this.restriction);
    dest.writeString(this.exclusion);
    dest.writeString(this.inclusion);
    dest.writeString(this.usecode);
    dest.writeString(this.usetips);
    dest.writeString(this.attentions);
  }

  /**
   * Reads fields strictly in the order writeToParcel wrote them; the float and int reads must line
   * up with writeFloat and writeInt, or the strings that follow come back corrupted.
   */
  protected SaleTicket(Parcel in) {
    this.saleid = in.readString();
    this.salecode = in.readString();
    this.salename = in.readString();
    this.netprice = in.readFloat();
    this.retprice = in.readString();
    this.book = in.readInt();
    this.supply = in.readString();
    this.tickettype = in.readString();
    this.validdesc = in.readString();
    this.restriction = in.readString();
    this.exclusion = in.readString();
    this.inclusion = in.readString();
    this.usecode = in.readString();
    this.usetips = in.readString();
    this.attentions = in.readString();
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild tickets from a Parcel; newArray
   * only allocates an empty array of the given size.
   */
  public static final Parcelable.Creator<SaleTicket> CREATOR =
    new Parcelable.Creator<SaleTicket>() {
      @Override
      public SaleTicket createFromParcel(Parcel source) {
        return new SaleTicket(source);
      }

      @Override
      public SaleTicket[] newArray(int size) {
        return new SaleTicket[size];
      }
    };
}
