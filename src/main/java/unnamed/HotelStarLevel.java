/*
 * Parcelable value that holds a star-level code and maps it to a fixed Chinese display label.
 * toString and getText return the same label, and getAllLevels yields one instance per supported
 * code. The Parcel constructor and CREATOR rebuild an instance from the single string that
 * writeToParcel writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HotelStarLevel implements Labeled, Parcelable {
    /**
     * Expected to be one of "0" to "3"; the no-arg constructor leaves it null.
     */
    private String type;

    public String getType() {
        return type;
    }

    public HotelStarLevel() {
    }

    public HotelStarLevel(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        String starType = "";
        // A switch on a String needs type to be non-null, and codes other than "0" to "3" match no
        // case and give an empty label.
        switch (type) {
            case "0":
                starType = "三星以下";
                break;
            case "1":
                starType = "三星舒适";
                break;
            case "2":
                starType = "四星高档";
                break;
            case "3":
                starType = "五星豪华";
                break;
        }
        return starType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only type is written, and the Parcel constructor reads that one string back, so both
        // must change together.
        dest.writeString(this.type);
    }

    protected HotelStarLevel(Parcel in) {
        this.type = in.readString();
    }

    public static final Parcelable.Creator<HotelStarLevel> CREATOR = new Parcelable.Creator<HotelStarLevel>() {
        @Override
        public HotelStarLevel createFromParcel(Parcel source) {
            return new HotelStarLevel(source);
        }

        @Override
        public HotelStarLevel[] newArray(int size) {
            return new HotelStarLevel[size];
        }
    };

    /**
     * Builds a new list on each call, ordered from code "0" to "3" to match the labels in
     * toString.
     */
    public static List<HotelStarLevel> getAllLevels() {
        List<HotelStarLevel> starLevels = new ArrayList<>();
        starLevels.add(new HotelStarLevel("0"));
        starLevels.add(new HotelStarLevel("1"));
        starLevels.add(new HotelStarLevel("2"));
        starLevels.add(new HotelStarLevel("3"));
        return starLevels;
    }

    /**
     * Delegates to toString, so a Labeled consumer shows the same text as string conversion.
     */
    @Override
    public String getText() {
        return toString();
    }
}
