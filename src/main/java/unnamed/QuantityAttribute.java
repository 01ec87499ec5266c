/*
 * Parcelable model for one quantity attribute: id, name, index, type and a list of FilterValue
 * entries. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a parcel holds no field names. CREATOR rebuilds instances through that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuantityAttribute implements Parcelable {
    private String quantityid;
    private String quantityname;
    private String quantityindex;
    private String quantitytype;
    private List<FilterValue> valuearray;

    public String getQuantityName() {
        return quantityname;
    }

    public String getQuantityIndex() {
        return quantityindex;
    }

    public String getQuantityType() {
        return quantitytype;
    }

    public List<FilterValue> getValueArray() {
        return valuearray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order id, name, index, type, list; reordering here without the
        // same change in the Parcel constructor would shift every value.
        dest.writeString(this.quantityid);
        dest.writeString(this.quantityname);
        dest.writeString(this.quantityindex);
        dest.writeString(this.quantitytype);
        dest.writeTypedList(this.valuearray);
    }

    public QuantityAttribute() {
    }

    /**
     * Fields are read back in the same order writeToParcel wrote them.
     */
    protected QuantityAttribute(Parcel in) {
        this.quantityid = in.readString();
        this.quantityname = in.readString();
        this.quantityindex = in.readString();
        this.quantitytype = in.readString();
        // Each list entry is rebuilt through FilterValue.CREATOR, so FilterValue must be
        // Parcelable.
        this.valuearray = in.createTypedArrayList(FilterValue.CREATOR);
    }

    public static final Creator<QuantityAttribute> CREATOR = new Creator<QuantityAttribute>() {

        @Override
        public QuantityAttribute createFromParcel(Parcel source) {return new QuantityAttribute(source);}

        @Override
        public QuantityAttribute[] newArray(int size) {return new QuantityAttribute[size];}
    };
}
