package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtelin.huifenxiang.App;

/**
 * A request body sent as JSON: the command code the subclass passes, with the fields every request carries (as
 * RequestHelper.buildRequest adds them), then the subclass's own fields.
 */
public class BaseRequest implements Parcelable {
    private String cmd;
    private String platform = "android";
    private String version = "3.2.0";
    private String token = App.getToken();

    public BaseRequest(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmd);
        dest.writeString(this.platform);
        dest.writeString(this.version);
        dest.writeString(this.token);
    }

    protected BaseRequest(Parcel in) {
        this.cmd = in.readString();
        this.platform = in.readString();
        this.version = in.readString();
        this.token = in.readString();
    }
}
