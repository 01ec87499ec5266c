/*
 * A Parcelable holder for two strings, cover and name. writeToParcel and the Parcel constructor
 * must keep the same field order, cover then name, because CREATOR rebuilds each item by reading
 * them back in sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CoverItem implements Parcelable {
    private String cover;
    private String name;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }


    public CoverItem() {
    }

    /**
     * The reads must mirror writeToParcel, or name and cover swap.
     */
    protected CoverItem(Parcel in) {
        cover = in.readString();
        name = in.readString();
    }

    public static final Creator<CoverItem> CREATOR = new Creator<CoverItem>() {
        @Override
        public CoverItem createFromParcel(Parcel in) {
            return new CoverItem(in);
        }

        @Override
        public CoverItem[] newArray(int size) {
            return new CoverItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(name);
    }
}
