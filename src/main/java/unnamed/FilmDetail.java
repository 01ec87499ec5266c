/*
 * Holds one film's details and its picture list as a Parcelable bean that only exposes getters.
 * writeToParcel writes the superclass part and then each field, the Parcel constructor reads them
 * back in the same order, and CREATOR uses that constructor, so the two field sequences must
 * change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilmDetail extends BaseBean {
    private String filmid;
    private String filmname;
    private String type;
    private String filmcover;
    private String country;
    private String duration;
    private String publishdate;
    /**
     * The only non-string field, so it is written with writeDouble and must be read back with
     * readDouble at the same position.
     */
    private double score;
    private String director;
    private String cast;
    private String brief;
    private String saled;
    private String count;

    private List<FilmPicture> filmpiclist;

    public String getFilmid() {
        return filmid;
    }

    public String getFilmname() {
        return filmname;
    }

    public String getType() {
        return type;
    }

    public String getFilmcover() {
        return filmcover;
    }

    public String getCountry() {
        return country;
    }

    public String getDuration() {
        return duration;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public double getScore() {
        return score;
    }

    public String getDirector() {
        return director;
    }

    public String getCast() {
        return cast;
    }

    public String getBrief() {
        return brief;
    }

    public String getSaled() {
        return saled;
    }

    public String getCount() {
        return count;
    }

    public List<FilmPicture> getFilmpiclist() {
        return filmpiclist;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first; this matches super(in) at the start of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.filmid);
        dest.writeString(this.filmname);
        dest.writeString(this.type);
        dest.writeString(this.filmcover);
        dest.writeString(this.country);
        dest.writeString(this.duration);
        dest.writeString(this.publishdate);
        dest.writeDouble(this.score);
        dest.writeString(this.director);
        dest.writeString(this.cast);
        dest.writeString(this.brief);
        dest.writeString(this.saled);
        dest.writeString(this.count);
        // A null list is written as length -1, which readList reads as zero elements, so a null
        // list comes back as an empty ArrayList.
        dest.writeList(this.filmpiclist);
    }

    /**
     * Leaves every field null and score 0.
     */
    public FilmDetail() {
    }

    protected FilmDetail(Parcel in) {
        super(in);
        this.filmid = in.readString();
        this.filmname = in.readString();
        this.type = in.readString();
        this.filmcover = in.readString();
        this.country = in.readString();
        this.duration = in.readString();
        this.publishdate = in.readString();
        this.score = in.readDouble();
        this.director = in.readString();
        this.cast = in.readString();
        this.brief = in.readString();
        this.saled = in.readString();
        this.count = in.readString();
        this.filmpiclist = new ArrayList<FilmPicture>();
        // Reads the elements into the fresh list with FilmPicture's class loader so their class
        // can be resolved.
        in.readList(this.filmpiclist, FilmPicture.class.getClassLoader());
    }

    /**
     * Lets Parcel and Bundle rebuild FilmDetail instances and arrays of them.
     */
    public static final Parcelable.Creator<FilmDetail> CREATOR = new Parcelable.Creator<FilmDetail>() {
        @Override
        public FilmDetail createFromParcel(Parcel source) {
            return new FilmDetail(source);
        }

        @Override
        public FilmDetail[] newArray(int size) {
            return new FilmDetail[size];
        }
    };
}
