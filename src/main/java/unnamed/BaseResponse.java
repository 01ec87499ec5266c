/*
 * Holds the server's status envelope so Gson can fill it and Android components can pass it as a
 * Parcelable. retcode and msg are written in that order, and the Parcel constructor must read them
 * back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's answer envelope: retcode (0 is success) and msg; subclasses add the answer's own fields.
 */
public class BaseResponse implements Parcelable {
    private int retcode;
    private String msg;

    public int getRetcode() {
        return retcode;
    }

    /**
     * Returns the same value as getRetcode under a second name.
     */
    public int getCode() {
        return getRetcode();
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.retcode);
        dest.writeString(this.msg);
    }

    public BaseResponse() {
    }

    protected BaseResponse(Parcel in) {
        this.retcode = in.readInt();
        this.msg = in.readString();
    }

    /**
     * Always builds a plain BaseResponse and reads only retcode and msg.
     */
    public static final Parcelable.Creator<BaseResponse> CREATOR = new Parcelable.Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel source) {
            return new BaseResponse(source);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };
}
