/*
 * Holds a filter value's display text, which getText exposes as a Labeled tag, plus the index and
 * type of its condition, and travels between screens as a Parcelable. Only the text is set at
 * construction. The index and type stay null until setQuantityIndex and setQuantityType are
 * called.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value of a search filter condition (shown as a tag); it carries the index and type of its condition.
 */
public class FilterValue implements Labeled, Parcelable {
    private String valuename;
    private String quantityindex;
    private String quantitytype;

    public FilterValue(String valuename) {
        this.valuename = valuename;
    }

    @Override
    public String getText() {
        return valuename;
    }

    public void setQuantityIndex(String quantityindex) {
        this.quantityindex = quantityindex;
    }

    public void setQuantityType(String quantitytype) {
        this.quantitytype = quantitytype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.valuename);
        dest.writeString(this.quantityindex);
        dest.writeString(this.quantitytype);
    }

    /**
     * Reads the three strings in writeToParcel's order. A null index or type survives the round
     * trip as null, because Parcel's string methods carry null.
     */
    protected FilterValue(Parcel in) {
        this.valuename = in.readString();
        this.quantityindex = in.readString();
        this.quantitytype = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild values, singly or as arrays, from a Parcel.
     */
    public static final Parcelable.Creator<FilterValue> CREATOR = new Parcelable.Creator<FilterValue>() {
        @Override
        public FilterValue createFromParcel(Parcel source) {
            return new FilterValue(source);
        }

        @Override
        public FilterValue[] newArray(int size) {
            return new FilterValue[size];
        }
    };
}
