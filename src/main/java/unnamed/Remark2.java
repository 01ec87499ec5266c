/*
 * Wraps a public remark string so it can be passed between Android components as a Parcel, writing
 * and reading that single field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Remark2 implements Parcelable {

    public String remark;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remark);
    }

    public Remark2() {
    }

    /**
     * Rebuilds the object by reading the string writeToParcel wrote; a null remark comes back as
     * null.
     */
    protected Remark2(Parcel in) {
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<Remark2> CREATOR = new Parcelable.Creator<Remark2>() {
        @Override
        public Remark2 createFromParcel(Parcel source) {
            return new Remark2(source);
        }

        @Override
        public Remark2[] newArray(int size) {
            return new Remark2[size];
        }
    };
}
