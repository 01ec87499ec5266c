/*
 * Holds a coupon's id and its message. Gson fills them from JSON through the SerializedName keys,
 * and the object can pass between screens as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A coupon offered on a product's detail, as its one-line description ("满100减20").
 */
public class ServerResponse implements Parcelable {
    @SerializedName("voucherid")
    private String voucherId;
    @SerializedName("msg")
    private String message;

    public ServerResponse() {
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, then the message. The Parcel constructor reads them back in this same order,
     * so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voucherId);
        dest.writeString(message);
    }

    protected ServerResponse(Parcel in) {
        voucherId = in.readString();
        message = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ServerResponse> CREATOR = new Creator<ServerResponse>() {
        @Override
        public ServerResponse createFromParcel(Parcel source) {
            return new ServerResponse(source);
        }

        @Override
        public ServerResponse[] newArray(int size) {
            return new ServerResponse[size];
        }
    };
}
