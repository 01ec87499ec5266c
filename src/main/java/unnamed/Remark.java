/*
 * Represents one requirement by a numeric code string and maps it back to display text through the
 * TEXTS table, whose index is the code. getAllRemarks builds one Remark per table entry, and the
 * parcel form carries only the code.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A hotel booking's special requirement: its code (what the order sends, codes joined with ",") and its text.
 */
public class Remark implements Parcelable {
    /**
     * The index of each entry is its code, so reordering or inserting entries changes what every
     * stored code displays.
     */
    private static final String[] TEXTS = {"无烟房", "大床", "双床", "高楼层", "安静房间", "相邻房间"};

    private String type;

    public Remark(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** The codes "0" to "5", one per requirement. */
    public static List<Remark> getAllRemarks() {
        List<Remark> remarks = new ArrayList<>();
        for (int i = 0; i < TEXTS.length; i++) {
            remarks.add(new Remark(String.valueOf(i)));
        }
        return remarks;
    }

    @Override
    public String toString() {
        try {
            // A code that isn't a number or falls outside the table throws and shows as itself:
            // "2" gives TEXTS[2], while "9" or "a" gives the raw code back, and a null code gives
            // null.
            return TEXTS[Integer.parseInt(type)];
        } catch (RuntimeException e) {
            return type;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }

    protected Remark(Parcel in) {
        type = in.readString();
    }

    public static final Creator<Remark> CREATOR = new Creator<Remark>() {
        @Override
        public Remark createFromParcel(Parcel source) {
            return new Remark(source);
        }

        @Override
        public Remark[] newArray(int size) {
            return new Remark[size];
        }
    };
}
