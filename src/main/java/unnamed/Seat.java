/*
 * Holds a seat as three strings: a pick key, a seat number and a display alias, and passes them
 * through a Parcel in key, number, alias order. Several accessors share one field: setSeatCode,
 * getSeatCode, getSeatNo and getSeatName all use seatno, and setDisplayName, getDisplayName and
 * getSeatAlias all use seatalias.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen or booked seat: its number ("row_col"), its alias for display ("5排3座") and the key of
 * the pick it came with (seats picked together share one key).
 */
public class Seat implements Parcelable {
    private String key;
    /**
     * Changing this one field changes what all three seat-number getters return.
     */
    private String seatno;
    private String seatalias;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSeatCode() {
        return seatno;
    }

    public void setSeatCode(String seatCode) {
        this.seatno = seatCode;
    }

    public String getSeatNo() {
        return seatno;
    }

    public String getSeatName() {
        return seatno;
    }

    public String getDisplayName() {
        return seatalias;
    }

    public void setDisplayName(String displayName) {
        this.seatalias = displayName;
    }

    public String getSeatAlias() {
        return seatalias;
    }

    public Seat() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in this same order by the parcel constructor, so the two must change together.
        dest.writeString(this.key);
        dest.writeString(this.seatno);
        dest.writeString(this.seatalias);
    }

    protected Seat(Parcel in) {
        this.key = in.readString();
        this.seatno = in.readString();
        this.seatalias = in.readString();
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
