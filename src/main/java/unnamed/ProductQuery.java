/*
 * Carries three product query parameters as strings, filled through setters and sent across
 * components as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductQuery implements Parcelable {
    private String cpid;
    private String clsid;
    private String functype;

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setClsid(String clsid) {
        this.clsid = clsid;
    }

    public void setFunctype(int functype) {
        // Stores the number as its decimal string, so setFunctype(3) keeps "3" and it is parceled
        // like the other two fields.
        this.functype = String.valueOf(functype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order cpid, clsid, functype must match the read order in the Parcel
        // constructor.
        dest.writeString(this.cpid);
        dest.writeString(this.clsid);
        dest.writeString(this.functype);
    }

    public ProductQuery() {
    }

    protected ProductQuery(Parcel in) {
        this.cpid = in.readString();
        this.clsid = in.readString();
        this.functype = in.readString();
    }

    /**
     * The raw-typed creator returns Object and delegates to typed helpers that build one query or
     * an array of the given size.
     */
    public static final Parcelable.Creator<ProductQuery> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return this.createFromParcelInternal(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return this.newArrayInternal(i);
        }

        public ProductQuery createFromParcelInternal(Parcel source) {
            return new ProductQuery(source);
        }

        public ProductQuery[] newArrayInternal(int size) {
            return new ProductQuery[size];
        }
    };
}
