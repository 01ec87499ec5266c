/*
 * Holds a stage photo's thumbnail url and full-size url, and is passed between screens as a
 * Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A film's stage photo: the thumbnail url and the full-size url.
 */
public class FilmPicture implements Parcelable {
    private String url;
    private String originalurl;

    public String getUrl() {
        return url;
    }

    public String getOriginalUrl() {
        return originalurl;
    }

    public FilmPicture() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.originalurl);
    }

    /**
     * Reads url and then originalurl, mirroring writeToParcel. Both are strings, so reordering
     * only one side would silently swap the thumbnail and full-size urls.
     */
    protected FilmPicture(Parcel in) {
        this.url = in.readString();
        this.originalurl = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild photos, singly or as arrays, from a Parcel.
     */
    public static final Creator<FilmPicture> CREATOR = new Creator<FilmPicture>() {
        public FilmPicture createFromParcel(Parcel source) {
            return new FilmPicture(source);
        }

        public FilmPicture[] newArray(int size) {
            return new FilmPicture[size];
        }
    };
}
