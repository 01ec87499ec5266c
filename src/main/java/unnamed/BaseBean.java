package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcelable base of the app's data beans; subclasses write their own fields after super's.
 */
public class BaseBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public BaseBean() {
    }

    protected BaseBean(Parcel in) {
    }
}
