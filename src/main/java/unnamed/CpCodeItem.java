/*
 * Carries one string value that Android can pass between components through a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CpCodeItem implements Parcelable {
    private String cpcode;

    public void setCpcode(String cpcode) {
        this.cpcode = cpcode;
    }

    public CpCodeItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cpcode);
    }

    /**
     * Reads back the one string writeToParcel wrote; any added field must be written and read in
     * the same order in both places.
     */
    protected CpCodeItem(Parcel in) {
        this.cpcode = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CpCodeItem> CREATOR = new Parcelable.Creator<CpCodeItem>() {
        @Override
        public CpCodeItem createFromParcel(Parcel source) {
            return new CpCodeItem(source);
        }

        @Override
        public CpCodeItem[] newArray(int size) {
            return new CpCodeItem[size];
        }
    };
}
