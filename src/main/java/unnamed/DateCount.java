/*
 * Carries a date string and a count between Android components as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class DateCount implements Parcelable {
    private String date;
    private int count;

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeInt(this.count);
    }

    public DateCount() {
    }

    /**
     * Fields must be read in the order writeToParcel wrote them, date then count, or the values
     * would shift.
     */
    protected DateCount(Parcel in) {
        this.date = in.readString();
        this.count = in.readInt();
    }

    /**
     * The creator's extra methods only delegate. createFromParcel builds through the Parcel
     * constructor, and newArray allocates an array of the given size.
     */
    public static final Parcelable.Creator<DateCount> CREATOR = new Parcelable.Creator<DateCount>() {
        @Override
        public DateCount createFromParcel(Parcel source) {
        	return readFromParcel(source);
        }

        @Override
        public DateCount[] newArray(int size) {
        	return newArrayOf(size);
        }
        

        public DateCount readFromParcel(Parcel source) {
        	return new DateCount(source);
        }

        public DateCount[] newArrayOf(int size) {
        	return new DateCount[size];
        }
    };
}
