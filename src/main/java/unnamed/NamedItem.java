/*
 * Wraps a single name string so it can be passed between Android components as a Parcelable. The
 * name is the only value written to and read from the parcel, and the no-argument constructor
 * leaves it null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class NamedItem implements Parcelable {
    private String name;

    public String getName() {
        return name;
    }

    public NamedItem(String name) {
        this.name = name;
    }

    public NamedItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    /**
     * Reads back the one string written by writeToParcel, and a null name comes back as null.
     */
    protected NamedItem(Parcel in) {
        this.name = in.readString();
    }

    public static final Parcelable.Creator<NamedItem> CREATOR = new Parcelable.Creator<NamedItem>() {
        @Override
        public NamedItem createFromParcel(Parcel source) {
            return new NamedItem(source);
        }

        @Override
        public NamedItem[] newArray(int size) {
            return new NamedItem[size];
        }
    };
}
