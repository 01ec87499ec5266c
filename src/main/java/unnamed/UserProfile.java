/*
 * Carries a user's id and name so Android can pass them between components by writing them to a
 * Parcel and reading them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */
public class UserProfile implements Parcelable {

    private String id;
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, id then name, must match the read order in the Parcel constructor, or
        // the two values swap.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public UserProfile() {
    }

    protected UserProfile(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    /**
     * Android uses this creator to rebuild a profile from a Parcel and to allocate arrays of
     * profiles.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
