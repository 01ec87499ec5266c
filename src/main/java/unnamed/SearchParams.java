/*
 * Search criteria, made up of a search type, a class id and a list of quantity attributes, made
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order: searchtype,
 * clsid, then quantityarray. A Parcel is read back strictly in sequence, so a mismatch would put
 * values into the wrong fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchParams implements Parcelable {

    private String searchtype;
    private String clsid;
    private List<QuantityAttribute> quantityarray;

    public String getSearchtype() {
        return searchtype;
    }

    public String getClsid() {
        return clsid;
    }

    public List<QuantityAttribute> getQuantityarray() {
        return quantityarray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.searchtype);
        dest.writeString(this.clsid);
        dest.writeTypedList(this.quantityarray);
    }

    public SearchParams() {
    }

    protected SearchParams(Parcel in) {
        this.searchtype = in.readString();
        this.clsid = in.readString();
        this.quantityarray = in.createTypedArrayList(QuantityAttribute.CREATOR);
    }

    /**
     * Android rebuilds instances and arrays through this creator, which delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<SearchParams> CREATOR = new Parcelable.Creator<SearchParams>() {
        @Override
        public SearchParams createFromParcel(Parcel source) {
            return new SearchParams(source);
        }

        @Override
        public SearchParams[] newArray(int size) {
            return new SearchParams[size];
        }
    };
}
