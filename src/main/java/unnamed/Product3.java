/*
 * Holds a product record's name, class, brand, prices, number, voucher, remark, pictures, status
 * string and an AuditStatus, exposed through getters, and passes it between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor mirror each other field by field, and
 * CREATOR is the entry point the framework uses to rebuild instances from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Product3 implements Parcelable {
    private String id;

    public AuditStatus getExposeStatus() {
        return mExposeStatus;
    }

    public void setExposeStatus(AuditStatus exposeStatus) {
        mExposeStatus = exposeStatus;
    }

    private AuditStatus mExposeStatus;

    private String name;
    private String classname;
    private String brandname;
    private String payprice;
    private String discountprice;
    private String number;
    private String voucher;
    private String otherproduct;
    private String remark;
    private List<PictureInfo> picturelist;
    private String sts;

    public String getName() {
        return name;
    }

    public String getClassname() {
        return classname;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getPayprice() {
        return payprice;
    }

    public String getDiscountprice() {
        return discountprice;
    }

    public String getNumber() {
        return number;
    }

    public String getVoucher() {
        return voucher;
    }

    public String getRemark() {
        return remark;
    }

    public List<PictureInfo> getPicturelist() {
        return picturelist;
    }

    public String getSts() {
        return sts;
    }

    @Override
    public int describeContents() {
        // Returning 0 indicates that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the wire format: the Parcel constructor reads in exactly this
        // sequence, so adding or moving a field means changing both places together.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.classname);
        dest.writeString(this.brandname);
        dest.writeString(this.payprice);
        dest.writeString(this.discountprice);
        dest.writeString(this.number);
        dest.writeString(this.voucher);
        dest.writeString(this.otherproduct);
        dest.writeString(this.remark);
        // Paired on the read side with createTypedArrayList using PictureInfo.CREATOR.
        dest.writeTypedList(this.picturelist);
        dest.writeString(this.sts);
        // Stores the enum as its ordinal, with -1 standing for null; for example, the third
        // constant is written as 2, so reordering AuditStatus constants changes what existing
        // parcels decode to.
        dest.writeInt(this.mExposeStatus == null ? -1 : this.mExposeStatus.ordinal());
    }

    public Product3() {
    }

    protected Product3(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.classname = in.readString();
        this.brandname = in.readString();
        this.payprice = in.readString();
        this.discountprice = in.readString();
        this.number = in.readString();
        this.voucher = in.readString();
        this.otherproduct = in.readString();
        this.remark = in.readString();
        this.picturelist = in.createTypedArrayList(PictureInfo.CREATOR);
        this.sts = in.readString();
        int tmpMExposeStatus = in.readInt();
        // Maps -1 back to null; any other value indexes values(), so 2 yields the third constant.
        this.mExposeStatus = tmpMExposeStatus == -1 ? null : AuditStatus.values()[tmpMExposeStatus];
    }

    public static final Creator<Product3> CREATOR = new Creator<Product3>() {
        @Override
        public Product3 createFromParcel(Parcel source) {
            return new Product3(source);
        }

        @Override
        public Product3[] newArray(int size) {
            return new Product3[size];
        }
    };
}
