/*
 * Parcelable holder for a gold balance, a gold rule text and a list of vouchers, passed between
 * components through a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoldVoucherBean extends BaseBean{
    private String mygold;
    private String goldrule;
    private List<VoucherBean> voucherist;

    public String getMygold() {
        return mygold;
    }

    public String getGoldrule() {
        return goldrule;
    }

    public List<VoucherBean> getVoucherist() {
        return voucherist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first, then mygold, goldrule and the voucher list; the Parcel
        // constructor must read them back in exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mygold);
        dest.writeString(this.goldrule);
        dest.writeTypedList(this.voucherist);
    }

    public GoldVoucherBean() {
    }

    protected GoldVoucherBean(Parcel in) {
        super(in);
        this.mygold = in.readString();
        this.goldrule = in.readString();
        // Rebuilds the list through VoucherBean.CREATOR, matching writeTypedList above.
        this.voucherist = in.createTypedArrayList(VoucherBean.CREATOR);
    }

    public static final Parcelable.Creator<GoldVoucherBean> CREATOR = new Parcelable.Creator<GoldVoucherBean>() {
        @Override
        public GoldVoucherBean createFromParcel(Parcel source) {
            return new GoldVoucherBean(source);
        }

        @Override
        public GoldVoucherBean[] newArray(int size) {
            return new GoldVoucherBean[size];
        }
    };
}
