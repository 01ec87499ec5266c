/*
 * Holds a HomeContent and a list of Interest and moves both across Android Parcels: writeToParcel
 * writes the ads parcelable and then the typed interest list, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdSettings implements Parcelable{
    private HomeContent ads;
    private List<Interest> intrests;

    public void setAds(HomeContent ads) {
        this.ads = ads;
    }

    public void setInterests(List<Interest> intrests) {
        this.intrests = intrests;
    }

    public HomeContent getAds() {
        return ads;
    }

    public List<Interest> getInterests() {
        return intrests;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping these two
        // lines would misread the parcel.
        dest.writeParcelable(this.ads, flags);
        dest.writeTypedList(this.intrests);
    }

    public static final Creator<AdSettings> CREATOR = new Creator<AdSettings>() {
        @Override
        public AdSettings createFromParcel(Parcel in) {
            return new AdSettings(in);
        }

        @Override
        public AdSettings[] newArray(int size) {
            return new AdSettings[size];
        }
    };

    public AdSettings() {
    }

    protected AdSettings(Parcel in) {
        this.ads = in.readParcelable(HomeContent.class.getClassLoader());
        this.intrests = in.createTypedArrayList(Interest.CREATOR);
    }
}
