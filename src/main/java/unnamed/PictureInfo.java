/*
 * Picture entry parsed by Gson and passed between components as a Parcelable, holding an id and an
 * image URL, of which only the URL is exposed.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PictureInfo implements Parcelable {
    /**
     * Gson fills this from either the pictureid key or the id key in the JSON, so both payload
     * shapes map to one field.
     */
    @SerializedName(value = "pictureid", alternate = "id")
    private String pictureId;

    @SerializedName(value = "imageurl", alternate = "url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor.
        dest.writeString(this.pictureId);
        dest.writeString(this.imageUrl);
    }

    protected PictureInfo(Parcel in) {
        this.pictureId = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<PictureInfo> CREATOR = new Parcelable.Creator<PictureInfo>() {
        @Override
        public PictureInfo createFromParcel(Parcel source) {
            return new PictureInfo(source);
        }

        @Override
        public PictureInfo[] newArray(int size) {
            return new PictureInfo[size];
        }
    };
}
