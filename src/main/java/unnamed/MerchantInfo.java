/*
 * Parcelable carrier of four merchant strings (merchantid, merchantname, clsid, mainpic), exposed
 * through getters only. Values arrive through the Parcel constructor; the no-argument constructor
 * leaves all four null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantInfo implements Parcelable {

    private String merchantid;
    private String merchantname;
    private String clsid;
    private String mainpic;

    public String getMerchantId() {
        return merchantid;
    }

    public String getMerchantName() {
        return merchantname;
    }

    public String getClsid() {
        return clsid;
    }

    public String getMainPic() {
        return mainpic;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor, or fields come back
        // shifted.
        parcel.writeString(this.merchantid);
        parcel.writeString(this.merchantname);
        parcel.writeString(this.clsid);
        parcel.writeString(this.mainpic);
    }

    public MerchantInfo() {
    }

    /**
     * Android uses this creator to rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<MerchantInfo> CREATOR = new Parcelable.Creator<MerchantInfo>() {
        @Override
        public MerchantInfo createFromParcel(Parcel parcel) {
            return new MerchantInfo(parcel);
        }

        @Override
        public MerchantInfo[] newArray(int i) {
            return new MerchantInfo[i];
        }
    };

    protected MerchantInfo(Parcel parcel) {
        merchantid = parcel.readString();
        merchantname = parcel.readString();
        clsid = parcel.readString();
        mainpic = parcel.readString();
    }
}
