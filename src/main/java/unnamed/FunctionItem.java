/*
 * Holds a function entry: two integer type codes and a display name. Through the Labeled interface
 * its name serves as the display text, and through Parcelable it can be passed between Android
 * components. The Parcel constructor reads fields in the same order that writeToParcel writes
 * them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class FunctionItem implements Labeled, Parcelable {
    /**
     * Existing comment marks this as the function attribute; getFuncType exposes it.
     */
    private int functype;  //功能属性
    private int subtype;
    private String name; //功能名称

    public FunctionItem(int functype, int subtype, String name) {
        this.functype = functype;
        this.subtype = subtype;
        this.name = name;
    }

    public int getFuncType() {
        return functype;
    }

    public int getSubtype() {
        return subtype;
    }

    @Override
    public String getText() {
        return name;
    }

    public String getName() {
        return name;
    }

    /**
     * Leaves both type codes at 0 and the name null.
     */
    public FunctionItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes int, int, String; the Parcel constructor must read in exactly this order, or
        // values land in the wrong fields.
        dest.writeInt(this.functype);
        dest.writeInt(this.subtype);
        dest.writeString(this.name);
    }

    /**
     * Mirror of writeToParcel; a name written as null is read back as null.
     */
    protected FunctionItem(Parcel in) {
        this.functype = in.readInt();
        this.subtype = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<FunctionItem> CREATOR = new Creator<FunctionItem>() {
        @Override
        public FunctionItem createFromParcel(Parcel source) {
            return new FunctionItem(source);
        }

        @Override
        public FunctionItem[] newArray(int size) {
            return new FunctionItem[size];
        }
    };
}
