/*
 * Represents one of six fixed price brackets, identified by the codes "0" to "5" and shown to the
 * user as yuan ranges through toString and getText. allRanges builds the full ordered list of
 * brackets. The code is the only value carried through a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PriceRange implements Labeled, Parcelable {
    private String type;

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        String text = "";
        // A null type, as left by the no-argument constructor, makes this switch throw
        // NullPointerException; a code outside "0" to "5" yields the empty string.
        switch (type) {
            case "0":
                text = "¥150以下";
                break;
            case "1":
                text = "¥150-300";
                break;
            case "2":
                text = "¥301-450";
                break;
            case "3":
                text = "¥451-600";
                break;
            case "4":
                text = "¥601-1000";
                break;
            case "5":
                text = "¥1000以上";
                break;
        }
        return text;
    }

    public PriceRange() {
    }

    public PriceRange(String type) {
        this.type = type;
    }

    /**
     * Builds a new list on each call, in code order "0" to "5", so a bracket's index equals its
     * code.
     */
    public static List<PriceRange> allRanges() {
        List<PriceRange> ranges = new ArrayList<>();
        ranges.add(new PriceRange("0"));
        ranges.add(new PriceRange("1"));
        ranges.add(new PriceRange("2"));
        ranges.add(new PriceRange("3"));
        ranges.add(new PriceRange("4"));
        ranges.add(new PriceRange("5"));
        return ranges;
    }

    @Override
    public String getText() {
        // Gives the same text as toString; for example, code "2" gives ¥301-450.
        return toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }

    /**
     * Reads the code in the same position writeToParcel wrote it.
     */
    protected PriceRange(Parcel in) {
        this.type = in.readString();
    }

    public static final Parcelable.Creator<PriceRange> CREATOR = new Parcelable.Creator<PriceRange>() {
        @Override
        public PriceRange createFromParcel(Parcel source) {
            return new PriceRange(source);
        }

        @Override
        public PriceRange[] newArray(int size) {
            return new PriceRange[size];
        }
    };
}
