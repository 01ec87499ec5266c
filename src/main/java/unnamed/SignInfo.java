/*
 * Holds the result of a sign-in check, a sign value and a message, on top of BaseBean, and makes
 * it Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用通用是否签到
 */
public class SignInfo extends BaseBean {
    private String sign;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getSign(){
        return sign;
    }

    //----Parcelable----//
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sign);
        dest.writeString(this.msg);
    }

    public SignInfo() {
    }

    protected SignInfo(Parcel in) {
        // Fields must be read in the order writeToParcel writes them: the base class's fields
        // first, then sign, then msg. Changing either side alone misaligns every later read.
        super(in);
        this.sign = in.readString();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<SignInfo> CREATOR = new Parcelable.Creator<SignInfo>() {
        @Override
        public SignInfo createFromParcel(Parcel source) {return new SignInfo(source);}

        @Override
        public SignInfo[] newArray(int size) {return new SignInfo[size];}
    };
}
