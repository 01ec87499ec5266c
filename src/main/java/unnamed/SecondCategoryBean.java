/*
 * Declares no fields, so its Parcelable methods write and read nothing and every unparcelled
 * instance is a new empty object; the creator lets the type be put into Intents and Bundles.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The second-level categories under a first-level one.
 */
public class SecondCategoryBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected SecondCategoryBean(Parcel in) {
    }

    public static final Parcelable.Creator<SecondCategoryBean> CREATOR = new Parcelable.Creator<SecondCategoryBean>() {
        @Override
        public SecondCategoryBean createFromParcel(Parcel source) {
            return new SecondCategoryBean(source);
        }

        @Override
        public SecondCategoryBean[] newArray(int size) {
            return new SecondCategoryBean[size];
        }
    };
}
