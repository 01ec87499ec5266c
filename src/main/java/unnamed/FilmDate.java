package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One show day of a film in a cinema: its tab title, its date (yyyy-MM-dd) and the film's offer
 * type, which the tab shows as a promo mark when it is 1.
 */
public class FilmDate implements Parcelable {
    private String title;
    private String date;
    private int offertype;

    public String getTitle() {
        return title;
    }

    public String getDateStr() {
        return date;
    }

    public int getImageFlag() {
        return offertype;
    }

    public void setOffertype(int offertype) {
        this.offertype = offertype;
    }

    public FilmDate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.date);
        dest.writeInt(this.offertype);
    }

    protected FilmDate(Parcel in) {
        this.title = in.readString();
        this.date = in.readString();
        this.offertype = in.readInt();
    }

    public static final Creator<FilmDate> CREATOR = new Creator<FilmDate>() {
        public FilmDate createFromParcel(Parcel source) {
            return new FilmDate(source);
        }

        public FilmDate[] newArray(int size) {
            return new FilmDate[size];
        }
    };
}
