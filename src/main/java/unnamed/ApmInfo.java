/*
 * Carries five string fields as a Parcelable so they can pass between Android components. Parcel
 * values are read back by position, so writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ApmInfo implements Parcelable {
    public ApmInfo(){};
    public String apmtimedesc;
    public String apmuser;
    public String apmshop;
    public String apmphone;
    public String apmshopid;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apmtimedesc);
        dest.writeString(this.apmuser);
        dest.writeString(this.apmshop);
        dest.writeString(this.apmphone);
        dest.writeString(this.apmshopid);

    }

    /**
     * Reads in exactly the order writeToParcel wrote, so adding or moving a field on one side only
     * would shift every later value. Null strings survive the round trip.
     */
    protected ApmInfo(Parcel in) {
        this.apmtimedesc = in.readString();
        this.apmuser = in.readString();
        this.apmshop = in.readString();
        this.apmphone = in.readString();
        this.apmshopid = in.readString();

    }

    public static final Creator<ApmInfo> CREATOR = new Creator<ApmInfo>() {
        @Override
        public ApmInfo createFromParcel(Parcel source) {
            return new ApmInfo(source);
        }

        @Override
        public ApmInfo[] newArray(int size) {
            return new ApmInfo[size];
        }
    };
}
