/*
 * A parcelable request that carries a city id plus either a class id or a function type code, and
 * always passes "51" to the base request. writeToParcel and the Parcel constructor must keep the
 * same field order after the superclass part.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class FuncTypeRequest extends BaseRequest {

    private String cityid;

    private String clsid;

    /**
     * 聚合类型
     */
    private String functype;

    public FuncTypeRequest(String cityid, String clsid) {
        super("51");
        this.cityid = cityid;
        this.clsid = clsid;
    }

    public FuncTypeRequest(String cityid, ModuleType functype) {
        super("51");
        this.cityid = cityid;
        // Stores the enum's position as text, so a constant at ordinal 2 becomes "2", and
        // reordering ModuleType constants changes the value sent. clsid stays null here, as
        // functype does in the other constructor.
        this.functype = String.valueOf(functype.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.cityid);
        dest.writeString(this.clsid);
        dest.writeString(this.functype);
    }

    protected FuncTypeRequest(Parcel in) {
        super(in);
        this.cityid = in.readString();
        this.clsid = in.readString();
        this.functype = in.readString();
    }

    public static final Parcelable.Creator<FuncTypeRequest> CREATOR = new Parcelable.Creator<FuncTypeRequest>() {
        @Override
        public FuncTypeRequest createFromParcel(Parcel source) {
            return new FuncTypeRequest(source);
        }

        @Override
        public FuncTypeRequest[] newArray(int size) {
            return new FuncTypeRequest[size];
        }
    };
}
