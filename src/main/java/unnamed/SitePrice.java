/*
 * Holds a site name, price and URL for one site and carries them through a Parcel, so they can
 * travel in Android bundles and intents. The CREATOR rebuilds instances from the protected Parcel
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SitePrice implements Parcelable {
    public static final Parcelable.Creator<SitePrice> CREATOR = new Parcelable.Creator<SitePrice>() {
        @Override
        public SitePrice createFromParcel(Parcel in) {
            return new SitePrice(in);
        }

        @Override
        public SitePrice[] newArray(int size) {
            return new SitePrice[size];
        }
    };

    private String sitename;
    private String price;
    private String url;

    public String getSiteName() {
        return sitename;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor (name, price, url);
        // changing one without the other would swap the fields.
        dest.writeString(this.sitename);
        dest.writeString(this.price);
        dest.writeString(this.url);
    }

    /**
     * Leaves all three fields null, since the class has no setters.
     */
    public SitePrice() {
    }

    protected SitePrice(Parcel in) {
        this.sitename = in.readString();
        this.price = in.readString();
        this.url = in.readString();
    }
}
