package unnamed;

import android.os.Parcel;

import java.util.List;

/**
 * One section of a search answer: the items of one module type (functype) and sort (subtype).
 */
public class SectionData<T> {
    private int functype;
    private int subtype;
    private List<T> datalist;
    private String name;
    private int hasmore;

    public SectionData() {
    }

    /** Reads what writeToParcel wrote (the items are not parcelled). */
    protected SectionData(Parcel in) {
        this.functype = in.readInt();
        this.subtype = in.readInt();
        this.name = in.readString();
        this.hasmore = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.functype);
        dest.writeInt(this.subtype);
        dest.writeString(this.name);
        dest.writeInt(this.hasmore);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Non-zero when the section has more items than it carries. */
    public int getHasmore() {
        return hasmore;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public int getFunctype() {
        return functype;
    }

    public int getSubtype() {
        return subtype;
    }

    public List<T> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<T> datalist) {
        this.datalist = datalist;
    }
}
