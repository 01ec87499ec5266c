/*
 * Wraps the splash-screen AdInfo that Gson reads from the JSON key "adimg", and makes it a
 * Parcelable by writing that single object as a nested Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SplashAdWrapper implements Parcelable {

    /**
     * Gson fills this from the "adimg" key, so the Java field name can differ from the JSON one.
     */
    @SerializedName("adimg")
    private AdInfo splashAdBean;

    public AdInfo getSplashAdBean() {
        return splashAdBean;
    }

    public SplashAdWrapper() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Raw Creator whose Object-returning methods forward to the typed parseParcel and createArray
     * helpers.
     */
    public static final Parcelable.Creator<SplashAdWrapper> CREATOR = new Parcelable
            .Creator() {
        public SplashAdWrapper parseParcel(Parcel parcel) {
            return new SplashAdWrapper(parcel);
        }

        public SplashAdWrapper[] createArray(int size) {
            return new SplashAdWrapper[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ad with its class name, so reading needs a class loader that can find AdInfo.
        dest.writeParcelable(this.splashAdBean, flags);
    }

    protected SplashAdWrapper(Parcel in) {
        // The AdInfo class loader lets Parcel resolve the stored class name when it rebuilds the
        // nested object.
        this.splashAdBean = in.readParcelable(AdInfo.class.getClassLoader());
    }
}
