package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A traveler of the user's list (my_travelers): the detail fields, whether the sale code's check
 * finds the details incomplete (checkflag above 0), and whether it is picked in the list.
 */
public class Traveler extends Traveler2 {
    public int checkflag;
    public boolean select;
    /** The one of a ticket order's travellers who collects the tickets. */
    public boolean isleader;

    public Traveler() {
    }

    protected Traveler(Parcel in) {
        super(in);
        checkflag = in.readInt();
        select = in.readByte() != 0;
        isleader = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(checkflag);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (isleader ? 1 : 0));
    }

    public static final Parcelable.Creator<Traveler> CREATOR = new Parcelable.Creator<Traveler>() {
        @Override
        public Traveler createFromParcel(Parcel in) {
            return new Traveler(in);
        }

        @Override
        public Traveler[] newArray(int size) {
            return new Traveler[size];
        }
    };
}
