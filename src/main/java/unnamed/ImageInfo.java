/*
 * Wraps a single image URL and writes it to and reads it from a Parcel as one string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {
    private String imageurl;

    public String getImageUrl() {
        return imageurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageurl);
    }

    public ImageInfo() {
    }

    protected ImageInfo(Parcel in) {
        // Reads back the one string that writeToParcel wrote; a null URL comes back as null.
        this.imageurl = in.readString();
    }

    /**
     * CREATOR lets Parcel and Intent extras rebuild ImageInfo instances and arrays.
     */
    public static final Parcelable.Creator<ImageInfo> CREATOR = new Parcelable.Creator<ImageInfo>() {
        public ImageInfo createFromParcel(Parcel source) {
            return new ImageInfo(source);
        }

        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
