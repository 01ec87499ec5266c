/*
 * Parcelable holder for a check-in result: a flag, a gold amount, a day count and a picture, all
 * kept as strings. It is rebuilt from a parcel through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckInInfo implements Parcelable {

    private String flag;

    private String currgold;
    private String days;

    private String picture;

    public String getPicture() {
        return picture;
    }

    /**
     * Only null or "0" count as not flagged, so "1" or any other non-null value returns true.
     */
    public boolean isFlagged() {
        return flag!=null&&!flag.equals("0");
    }

    public String getCurrgold() {
        return currgold;
    }

    public String getDays() {
        return days;
    }

    public CheckInInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flag);
        dest.writeString(this.currgold);
        dest.writeString(this.days);
        dest.writeString(this.picture);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other would put each value into the wrong field.
     */
    protected CheckInInfo(Parcel in) {
        this.flag = in.readString();
        this.currgold = in.readString();
        this.days = in.readString();
        this.picture = in.readString();
    }

    public static final Parcelable.Creator<CheckInInfo> CREATOR = new Parcelable.Creator<CheckInInfo>() {
        @Override
        public CheckInInfo createFromParcel(Parcel source) {
            return new CheckInInfo(source);
        }

        @Override
        public CheckInInfo[] newArray(int size) {
            return new CheckInInfo[size];
        }
    };
}
