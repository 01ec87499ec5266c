/*
 * Holds one URL string and carries it across an Android Parcel. writeToParcel writes url, the
 * Parcel constructor reads it back, and CREATOR builds single items and arrays from that
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageItem implements Parcelable {
    private String url;

    public ImageItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected ImageItem(Parcel in) {
        this.url = in.readString();
    }

    /**
     * The Creator is raw, so createFromParcel and newArray return Object; each delegates to a
     * typed helper, so the objects returned are still ImageItem instances and ImageItem arrays.
     */
    public static final Creator<ImageItem> CREATOR = new Creator() {
        public ImageItem readImageItem(Parcel source) {
            return new ImageItem(source);
        }

        public ImageItem[] newImageItemArray(int size) {
            return new ImageItem[size];
        }

        @Override
        public Object[] newArray(int size) {
            return newImageItemArray(size);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readImageItem(source);
        }
    };
}
