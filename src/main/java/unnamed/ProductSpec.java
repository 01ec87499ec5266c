/*
 * A Parcelable record carrying speciid, specificationName, agedes, isLeader and a Traveler list,
 * so it can be written to and rebuilt from an Android Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductSpec implements Parcelable {
    public String speciid;
    public String specificationName;
    public String agedes;
    public int isLeader;
    public List<Traveler> travelerBeanList;

    public ProductSpec() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because Parcel values
        // are read back by position, not by name.
        dest.writeString(this.speciid);
        dest.writeString(this.specificationName);
        dest.writeString(this.agedes);
        dest.writeInt(this.isLeader);
        dest.writeTypedList(this.travelerBeanList);
    }

    protected ProductSpec(Parcel in) {
        this.speciid = in.readString();
        this.specificationName = in.readString();
        this.agedes = in.readString();
        this.isLeader = in.readInt();
        // Rebuilt with Traveler.CREATOR, so Traveler must itself be Parcelable; a list that was
        // null when written comes back as null.
        this.travelerBeanList = in.createTypedArrayList(Traveler.CREATOR);
    }

    /**
     * Android uses this static CREATOR field to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<ProductSpec> CREATOR = new Parcelable.Creator<ProductSpec>() {
        @Override
        public ProductSpec createFromParcel(Parcel source) {
            return new ProductSpec(source);
        }

        @Override
        public ProductSpec[] newArray(int size) {
            return new ProductSpec[size];
        }
    };
}
