/*
 * Android Parcelable request holding six search strings on top of a BaseRequest built with "41".
 * writeToParcel and the Parcel constructor must stay symmetric, and CREATOR links them when the
 * platform rebuilds an instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CinemaSearchRequest extends BaseRequest {
    private String cityid;
    private String clsid;
    private String lat;
    private String lon;
    private String pageno;
    private String keyword;

    public CinemaSearchRequest(String cityid, String clsid, String lat, String lon, String pageno) {
        super("41");
        this.cityid = cityid;
        this.clsid = clsid;
        this.lat = lat;
        this.lon = lon;
        this.pageno = pageno;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state goes first because the Parcel constructor calls super(in) before
        // reading these strings, and the six strings must keep this exact order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.cityid);
        dest.writeString(this.clsid);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.pageno);
        // keyword has no assignment in the public constructor, so such instances write it as null.
        dest.writeString(this.keyword);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; reordering either side would shift
     * every value into the wrong field.
     */
    protected CinemaSearchRequest(Parcel in) {
        super(in);
        this.cityid = in.readString();
        this.clsid = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.pageno = in.readString();
        this.keyword = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate the request from a Parcel or to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<CinemaSearchRequest> CREATOR = new Parcelable.Creator<CinemaSearchRequest>() {
        @Override
        public CinemaSearchRequest createFromParcel(Parcel source) {
            return new CinemaSearchRequest(source);
        }

        @Override
        public CinemaSearchRequest[] newArray(int size) {
            return new CinemaSearchRequest[size];
        }
    };
}
