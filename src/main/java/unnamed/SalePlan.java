/*
 * Carries a sale code, its list of product specs and three integer settings between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so adding a field means changing both together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SalePlan implements Parcelable {
    public String salecode;
    public List<ProductSpec2> speandpclist;
    public int needtr;
    public int needld;
    public int maxbooknum;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.salecode);
        dest.writeTypedList(this.speandpclist);
        dest.writeInt(this.needtr);
        dest.writeInt(this.needld);
        dest.writeInt(this.maxbooknum);
    }

    public SalePlan() {
    }

    protected SalePlan(Parcel in) {
        this.salecode = in.readString();
        // ProductSpec2.CREATOR rebuilds each list element, and a null list written by
        // writeTypedList comes back as null.
        this.speandpclist = in.createTypedArrayList(ProductSpec2.CREATOR);
        this.needtr = in.readInt();
        this.needld = in.readInt();
        this.maxbooknum = in.readInt();
    }

    public static final Parcelable.Creator<SalePlan> CREATOR = new Parcelable.Creator<SalePlan>() {
        @Override
        public SalePlan createFromParcel(Parcel source) {
            return new SalePlan(source);
        }

        @Override
        public SalePlan[] newArray(int size) {
            return new SalePlan[size];
        }
    };
}
