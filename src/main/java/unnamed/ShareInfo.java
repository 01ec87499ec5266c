/*
 * Request payload that carries a phone, a message and a string list on top of BaseRequest, which
 * it builds with the code "32", and that can be passed through a Parcel. writeToParcel writes the
 * superclass fields first, then phone, message and the list. The Parcel constructor reads them
 * back in that same order, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShareInfo extends BaseRequest {
    private String phone, message;
    private List<String> piclist;

    public ShareInfo(String phone, String message, List<String> piclist) {
        super("32");
        this.phone = phone;
        this.message = message;
        this.piclist = piclist;
    }

    public String getPhone() {
        return phone;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getPicList() {
        return piclist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.phone);
        dest.writeString(this.message);
        dest.writeStringList(this.piclist);
    }

    protected ShareInfo(Parcel in) {
        super(in);
        this.phone = in.readString();
        this.message = in.readString();
        // createStringArrayList always yields an ArrayList, or null when a null list was written,
        // whatever List type the constructor originally got.
        this.piclist = in.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
