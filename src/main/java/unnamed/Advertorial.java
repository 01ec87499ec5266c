/*
 * A Parcelable holder for one advertorial's string fields: id, main title, picture, author, read
 * number, detail link and release time. In this class only the Parcel constructor assigns the
 * fields, so an instance built with the no-argument constructor returns null from every getter.
 * writeToParcel and the Parcel constructor mirror each other, and CREATOR is the hook Android uses
 * to rebuild instances from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Advertorial implements Parcelable {
    private String advertorialid;
    public String getAdvertorialid() {
        return advertorialid;
    }

    private String maintitle;
    private String advertorialpicture;
    private String author;
    private String readnumber;
    private String detailurl;
    private String releasetime;

    public String getMaintitle() {
        return maintitle;
    }

    public String getAdvertorialpicture() {
        return advertorialpicture;
    }

    public String getAuthor() {
        return author;
    }

    public String getReadnumber() {
        return readnumber;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public Advertorial() {
    }

    @Override
    public int describeContents() {
        // Returning 0 is correct here because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are read back by position, so this write order must match the read order
        // in the Parcel constructor exactly; adding or reordering a field means changing both
        // places together.
        dest.writeString(this.advertorialid);
        dest.writeString(this.maintitle);
        dest.writeString(this.advertorialpicture);
        dest.writeString(this.author);
        dest.writeString(this.readnumber);
        dest.writeString(this.detailurl);
        dest.writeString(this.releasetime);
    }

    protected Advertorial(Parcel in) {
        this.advertorialid = in.readString();
        this.maintitle = in.readString();
        this.advertorialpicture = in.readString();
        this.author = in.readString();
        this.readnumber = in.readString();
        this.detailurl = in.readString();
        this.releasetime = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named exactly this.
     */
    public static final Parcelable.Creator<Advertorial> CREATOR = new Parcelable.Creator<Advertorial>() {
        @Override
        public Advertorial createFromParcel(Parcel source) {
            return new Advertorial(source);
        }

        @Override
        public Advertorial[] newArray(int size) {
            return new Advertorial[size];
        }
    };
}
