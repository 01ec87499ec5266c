/*
 * Parcelable holder of a date string and a mark string; instances only get values through the
 * Parcel constructor, since no setters are defined.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class MarkedDate implements Parcelable {

    private String date;
    private String mark;

    public String getDate() {
        return date;
    }

    public String getMark() {
        return mark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, date before mark,
        // or the two fields swap when unparceled.
        dest.writeString(this.date);
        dest.writeString(this.mark);
    }

    public MarkedDate() {
    }

    protected MarkedDate(Parcel in) {
        this.date = in.readString();
        this.mark = in.readString();
    }

    public static final Parcelable.Creator<MarkedDate> CREATOR = new Parcelable.Creator<MarkedDate>() {
        @Override
        public MarkedDate createFromParcel(Parcel source) {
            return new MarkedDate(source);
        }

        @Override
        public MarkedDate[] newArray(int size) {
            return new MarkedDate[size];
        }
    };
}
