/*
 * Carries a visitor's name, phone, ID card number and picture list as request parameters on top of
 * BaseRequest, and makes them Parcelable. The public constructor tags the request with a fixed
 * code passed to BaseRequest. The parcel methods handle the base data first and then the four
 * fields in matching order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 访客信息
 */
public class VisitorInfo extends BaseRequest {

    /**
     * 请求参数
     */
    private String name;
    private String phone;
    private String idcard;
    private List<String> piclist;

    public VisitorInfo(String name, String phone, String idcard, List<String> piclist) {
        super("3169");
        this.name = name;
        this.phone = phone;
        this.idcard = idcard;
        // Keeps the caller's list reference, so later changes to that list show up in this
        // request.
        this.piclist = piclist;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idcard;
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
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.idcard);
        // writeStringList records a null list as a marker, so createStringArrayList yields null
        // again rather than an empty list.
        dest.writeStringList(this.piclist);
    }

    /**
     * Must read the fields in the same order that writeToParcel writes them.
     */
    protected VisitorInfo(Parcel in) {
        super(in);
        this.name = in.readString();
        this.phone = in.readString();
        this.idcard = in.readString();
        this.piclist = in.createStringArrayList();
    }

    public static final Parcelable.Creator<VisitorInfo> CREATOR = new Parcelable.Creator<VisitorInfo>() {
        @Override
        public VisitorInfo createFromParcel(Parcel source) {
            return new VisitorInfo(source);
        }

        @Override
        public VisitorInfo[] newArray(int size) {
            return new VisitorInfo[size];
        }
    };
}
