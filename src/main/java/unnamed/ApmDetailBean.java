/*
 * Holds one appointment-linked coupon order's details and carries them between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must touch fields in exactly the same
 * order and with the same types, because a Parcel has no field names. CREATOR is the entry point
 * Android uses to rebuild instances, and it delegates to the protected constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApmDetailBean implements Parcelable {
    public int cpid;
    public int snapshotid;//快照ID
    public String cptitle;//标题
    public String cppicture;//图片
    public String exptime;//到期时间
    public String ordertime;//购买时间
    public float sumprice;//总价
    public float price;//抵用价
    public float unitprice;//原价
    public String cpendtime;//截止时间
    public int cpamount;//数量
    public List<Coupon> cpnos;//优惠券列表
    public String apmsts;
    public String apmtimedesc;
    public String apmuser;//姓名
    public String apmshop;//店铺名
    public String apmshopid;//店铺ID
    public String apmphone;
    public String apmshopname;
    public String lat;
    public String lon;
    public int apmmarried ; // 婚姻
    public int apmsex ;
    public String apmidentity ;



    public ApmDetailBean() {
    }


    /**
     * The Creator is declared raw, so createFromParcel and newArray return Object and forward to
     * the typed helpers parseParcel and createArray.
     */
    public static final Parcelable.Creator<ApmDetailBean> CREATOR = new Parcelable
            .Creator() {
        public ApmDetailBean parseParcel(Parcel parcel) {
            return new ApmDetailBean(parcel);
        }

        public ApmDetailBean[] createArray(int size) {
            return new ApmDetailBean[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };


    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cpid);
        dest.writeInt(this.snapshotid);
        dest.writeString(this.cptitle);
        dest.writeString(this.cppicture);
        dest.writeString(this.exptime);
        dest.writeString(this.ordertime);
        dest.writeFloat(this.sumprice);
        dest.writeFloat(this.price);
        dest.writeFloat(this.unitprice);
        dest.writeString(this.cpendtime);
        dest.writeInt(this.cpamount);
        // The list is written with its length followed by each Coupon's own parcel form, so it
        // must be read back with Coupon.CREATOR.
        dest.writeTypedList(this.cpnos);
        dest.writeString(this.apmsts);
        dest.writeString(this.apmtimedesc);
        dest.writeString(this.apmuser);
        dest.writeString(this.apmshop);
        dest.writeString(this.apmshopid);
        dest.writeString(this.apmphone);
        dest.writeString(this.apmshopname);
        // apmsex is written before apmmarried, which is the reverse of their declaration order;
        // the constructor reads them in this same order, so swapping only one side would silently
        // exchange the two values.
        dest.writeInt(this.apmsex);
        dest.writeInt(this.apmmarried);
        dest.writeString(this.apmidentity);
        // lat and lon come last in the stream even though they are declared earlier; any new field
        // must be added at the same position on both the write and the read side.
        dest.writeString(this.lat);
        dest.writeString(this.lon);
    }

    /**
     * Reads values back in the exact order writeToParcel wrote them; a mismatch shifts every later
     * field.
     */
    protected ApmDetailBean(Parcel in) {
        this.cpid = in.readInt();
        this.snapshotid = in.readInt();
        this.cptitle = in.readString();
        this.cppicture = in.readString();
        this.exptime = in.readString();
        this.ordertime = in.readString();
        this.sumprice = in.readFloat();
        this.price = in.readFloat();
        this.unitprice = in.readFloat();
        this.cpendtime = in.readString();
        this.cpamount = in.readInt();
        // Rebuilds the coupon list from the length-prefixed typed list written earlier.
        this.cpnos = in.createTypedArrayList(Coupon.CREATOR);
        this.apmsts = in.readString();
        this.apmtimedesc = in.readString();
        this.apmuser = in.readString();
        this.apmshop = in.readString();
        this.apmshopid = in.readString();
        this.apmphone = in.readString();
        this.apmshopname = in.readString();
        this.apmsex = in.readInt();
        this.apmmarried = in.readInt();
        this.apmidentity = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
    }
}
