/*
 * A voucher record with an int subtype and eight strings (coupon id, name, picture, sale price,
 * body text, URL, merchant name, time), parceled for Android. Instances are built empty by the
 * public constructor or rebuilt from a Parcel; no setters exist, so the values come only from that
 * parcel path or from code that fills the private fields directly. writeToParcel and the Parcel
 * constructor must keep the same nine-step order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherItem implements Parcelable {

    private int subtype;
    private String collectcouponid;
    private String vouchername;
    private String picture;
    private String saleprice;
    private String bodytext;
    private String voucherurl;
    private String commercename;
    private String time;

    public int getSubtype() {
        return subtype;
    }

    public String getCollectcouponid() {
        return collectcouponid;
    }

    public String getVouchername() {
        return vouchername;
    }

    public String getPicture() {
        return picture;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public String getBodytext() {
        return bodytext;
    }

    public String getCommercename() {
        return commercename;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int subtype is written first, and the Parcel constructor reads it first; the eight
        // strings follow in field order.
        dest.writeInt(this.subtype);
        dest.writeString(this.collectcouponid);
        dest.writeString(this.vouchername);
        dest.writeString(this.picture);
        dest.writeString(this.saleprice);
        dest.writeString(this.bodytext);
        dest.writeString(this.voucherurl);
        dest.writeString(this.commercename);
        // The field order here is the wire layout, and it is read back in the same sequence.
        dest.writeString(this.time);
    }

    public VoucherItem() {
    }

    protected VoucherItem(Parcel in) {
        // The Parcel constructor reads readInt first to match writeInt. Reading a string here
        // instead would shift every later field by one slot.
        this.subtype = in.readInt();
        this.collectcouponid = in.readString();
        this.vouchername = in.readString();
        this.picture = in.readString();
        this.saleprice = in.readString();
        this.bodytext = in.readString();
        this.voucherurl = in.readString();
        this.commercename = in.readString();
        this.time = in.readString();
    }

    /**
     * The raw Creator returns Object from createFromParcel and newArray, but both delegate to
     * typed helpers, so the results are VoucherItem objects and arrays.
     */
    public static final Creator<VoucherItem> CREATOR = new Creator() {
        public VoucherItem readVoucherItem(Parcel source) {
            return new VoucherItem(source);
        }

        public VoucherItem[] newVoucherItemArray(int size) {
            return new VoucherItem[size];
        }

        @Override
        public Object[] newArray(int size) {
            return newVoucherItemArray(size);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readVoucherItem(source);
        }
    };
}
