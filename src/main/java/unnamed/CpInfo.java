/*
 * A data holder whose public fields describe one listed item (prices, times, brand details and
 * nested lists of rules, shops, comments and promotions) and which can be sent between Android
 * components as a Parcelable. writeToParcel flattens every field into a Parcel in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two sequences form one contract: a field added, removed or reordered on one side must
 * change identically on the other, or every later value is read from the wrong slot.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CpInfo implements Parcelable {
    public int isfav;

    public int cpid;

    public int snapshotid;

    public String brandname;

    public int shopcount;

    public String cppicture;

    public String cppicsmall;

    public String cptitle;

    public float cpprice;

    public float mkprice;

    public String efftime;

    public String exptime;

    public String sekilltime;

    public long sekillretime;

    public String timeremark;

    public int limitamount;

    public String branddesc;

    public String brandid;

    public String brandurl;

    public String clsid;

    public int cpsekill;

    public int cpsts;

    public List<RuleInfo> cprules;

    public List<CartItemParcel> cpdescs;

    public List<Remark2> remarks;

    public List<ShopBean> shoplist;

    public List<CommentBean> commlist;

    public int commsize;

    public int issnapshot;

    public int isapm;

    public String giftdesc;

    public String cpurl;

    public String usetime;

    public String cpsummary;

    public int functype;

    public int needapm;

    public List<PromotionBean> getPromotionList() {
        return promotionlist;
    }

    /**
     * Private and assigned only by the Parcel constructor, so an instance built with the
     * no-argument constructor returns null from getPromotionList.
     */
    private List<PromotionBean> promotionlist;

    /**
     * Leaves every field at its Java default: 0 for numbers and null for strings and lists.
     */
    public CpInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isfav);
        dest.writeInt(this.cpid);
        dest.writeInt(this.snapshotid);
        dest.writeString(this.brandname);
        dest.writeInt(this.shopcount);
        dest.writeString(this.cppicture);
        dest.writeString(this.cppicsmall);
        dest.writeString(this.cptitle);
        dest.writeFloat(this.cpprice);
        dest.writeFloat(this.mkprice);
        dest.writeString(this.efftime);
        dest.writeString(this.exptime);
        dest.writeString(this.sekilltime);
        dest.writeLong(this.sekillretime);
        dest.writeString(this.timeremark);
        dest.writeInt(this.limitamount);
        dest.writeString(this.branddesc);
        dest.writeString(this.brandid);
        dest.writeString(this.brandurl);
        dest.writeString(this.clsid);
        dest.writeInt(this.cpsekill);
        dest.writeInt(this.cpsts);
        // writeTypedList writes a null list as a -1 marker, and createTypedArrayList turns that
        // back into null, so null and empty lists stay distinct after the round trip.
        dest.writeTypedList(this.cprules);
        dest.writeTypedList(this.cpdescs);
        dest.writeTypedList(this.remarks);
        dest.writeTypedList(this.shoplist);
        dest.writeTypedList(this.commlist);
        dest.writeInt(this.commsize);
        dest.writeInt(this.issnapshot);
        dest.writeInt(this.isapm);
        dest.writeString(this.giftdesc);
        dest.writeString(this.cpurl);
        dest.writeString(this.usetime);
        dest.writeString(this.cpsummary);
        dest.writeInt(this.functype);
        dest.writeInt(this.needapm);
        // The promotion list is written last, matching its position as the final read in the
        // constructor.
        dest.writeTypedList(this.promotionlist);
    }

    /**
     * Reads back in the same sequence writeToParcel used. A single mismatch, such as reading an
     * int where a string was written, misaligns every later field rather than failing at once.
     */
    protected CpInfo(Parcel in) {
        this.isfav = in.readInt();

        this.cpid = in.readInt();

        this.snapshotid = in.readInt();

        this.brandname = in.readString();

        this.shopcount = in.readInt();

        this.cppicture = in.readString();

        this.cppicsmall = in.readString();

        this.cptitle = in.readString();

        this.cpprice = in.readFloat();

        this.mkprice = in.readFloat();

        this.efftime = in.readString();

        this.exptime = in.readString();

        this.sekilltime = in.readString();

        this.sekillretime = in.readLong();

        this.timeremark = in.readString();

        this.limitamount = in.readInt();

        this.branddesc = in.readString();

        this.brandid = in.readString();

        this.brandurl = in.readString();

        this.clsid = in.readString();

        this.cpsekill = in.readInt();

        this.cpsts = in.readInt();

        // Each nested element type supplies its own CREATOR, which this class uses to rebuild the
        // list items.
        this.cprules = in.createTypedArrayList(RuleInfo.CREATOR);

        this.cpdescs = in.createTypedArrayList(CartItemParcel.CREATOR);

        this.remarks = in.createTypedArrayList(Remark2.CREATOR);

        this.shoplist = in.createTypedArrayList(ShopBean.CREATOR);

        this.commlist = in.createTypedArrayList(CommentBean.CREATOR);

        this.commsize = in.readInt();

        this.issnapshot = in.readInt();

        this.isapm = in.readInt();

        this.giftdesc = in.readString();

        this.cpurl = in.readString();

        this.usetime = in.readString();

        this.cpsummary = in.readString();

        this.functype = in.readInt();

        this.needapm = in.readInt();

        this.promotionlist = in.createTypedArrayList(PromotionBean.CREATOR);
    }

    /**
     * Android locates this public static final CREATOR field by name when it unparcels a CpInfo.
     */
    public static final Parcelable.Creator<CpInfo> CREATOR = new Parcelable.Creator<CpInfo>() {
        public CpInfo createFromParcel(Parcel source) {
            return new CpInfo(source);
        }

        // Returns an array of the requested size with every slot null, for callers that unparcel
        // arrays of this type.
        public CpInfo[] newArray(int size) {
            return new CpInfo[size];
        }
    };
}
