/*
 * Holds a hot film's id, name and poster url, read by Gson from the JSON keys filmid, filmname and
 * pic. It is passed between screens as a Parcelable, so writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A hot film on the home page: id, name and poster.
 */
public class FilmItem implements Parcelable {
    @SerializedName("filmid")
    private String id;
    @SerializedName("filmname")
    private String name;
    @SerializedName("pic")
    private String cover;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
    }

    /**
     * Reads id, name and cover in the order writeToParcel writes them. All three are strings, so
     * reordering only one side would silently swap values.
     */
    protected FilmItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single items and arrays when it reads them back from a
     * Parcel.
     */
    public static final Creator<FilmItem> CREATOR = new Creator<FilmItem>() {
        @Override
        public FilmItem createFromParcel(Parcel source) {
            return new FilmItem(source);
        }

        @Override
        public FilmItem[] newArray(int size) {
            return new FilmItem[size];
        }
    };
}
