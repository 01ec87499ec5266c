/*
 * Holds a seat row's name and carries it through a Parcel as one string; there is no setter, so in
 * this class only the parcel constructor assigns it, and a row made with the public constructor
 * has a null name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of a hall's seat map, as the row indicator labels it.
 */
public class SeatRow implements Parcelable {
    private String rowname;

    public String getRowName() {
        return rowname;
    }

    public SeatRow() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rowname);
    }

    protected SeatRow(Parcel in) {
        this.rowname = in.readString();
    }

    public static final Creator<SeatRow> CREATOR = new Creator<SeatRow>() {
        public SeatRow createFromParcel(Parcel source) {
            return new SeatRow(source);
        }

        public SeatRow[] newArray(int size) {
            return new SeatRow[size];
        }
    };
}
