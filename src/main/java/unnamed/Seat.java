package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen or booked seat: its code ("row_col"), its name for display ("5排3座") and the key of the
 * pick it came with (seats picked together share one key).
 */
public class Seat implements Parcelable {
    private String key;
    private String seatcode;
    private String seatname;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSeatCode() {
        return seatcode;
    }

    public void setSeatCode(String seatCode) {
        this.seatcode = seatCode;
    }

    public String getDisplayName() {
        return seatname;
    }

    public void setDisplayName(String displayName) {
        this.seatname = displayName;
    }

    public String getSeatName() {
        return seatname;
    }

    public Seat() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.seatcode);
        dest.writeString(this.seatname);
    }

    protected Seat(Parcel in) {
        this.key = in.readString();
        this.seatcode = in.readString();
        this.seatname = in.readString();
    }

    public static final Creator<Seat> CREATOR = new Creator<Seat>() {
        public Seat createFromParcel(Parcel source) {
            return new Seat(source);
        }

        public Seat[] newArray(int size) {
            return new Seat[size];
        }
    };
}
