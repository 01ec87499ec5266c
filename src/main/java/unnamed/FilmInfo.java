/*
 * Carries a film's listing data as a Parcelable so it can be passed between Android components.
 * The data includes the cover, id, name, offer type, score, duration, type, date, a date list, a
 * show list, slogans, publish date, presale value and date mark. The Parcel constructor reads
 * every field in exactly the order writeToParcel writes it. The two nested lists are written with
 * writeTypedList and rebuilt through FilmDate.CREATOR and MovieShow.CREATOR. presale is the only
 * field with a setter; the rest are exposed through getters only.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FilmInfo implements Parcelable {

    private String filmcover;
    private int filmid;
    private String filmname;
    private int offertype;
    private float score;
    private String duration;
    private String type;
    /**
     * date has no getter, but it still travels through the parcel in its slot after type.
     */
    private String date;
    private List<FilmDate> datelist;
    private List<MovieShow> showlist;
    private String filmslogans;
    private String publishdate;
    private int presale;
    private String datemark;

    public void setPresale(int presale) {
        this.presale = presale;
    }

    public String getDatemark() {
        return datemark;
    }

    public List<FilmDate> getDatelist() {
        return datelist;
    }

    public String getFilmslogans() {
        return filmslogans;
    }

    public int getPresale() {
        return presale;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public String getDuration() {
        return duration;
    }

    public String getFilmcover() {
        return filmcover;
    }

    /**
     * filmid is stored as an int but returned as its decimal string, so 1024 becomes "1024", and
     * an unset id yields "0".
     */
    public String getFilmid() {
        return String.valueOf(filmid);
    }

    public String getFilmname() {
        return filmname;
    }

    public int getOffertype() {
        return offertype;
    }

    public float getScore() {
        return score;
    }

    public List<MovieShow> getShowlist() {
        return showlist;
    }

    public String getType() {
        return type;
    }


    public FilmInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order, for example filmid comes first and
        // offertype comes before filmname. The constructor mirrors this order, so changing one
        // side without the other shifts every later field.
        dest.writeInt(this.filmid);
        dest.writeString(this.filmcover);
        dest.writeInt(this.offertype);
        dest.writeString(this.filmname);
        dest.writeFloat(this.score);
        dest.writeString(this.duration);
        dest.writeString(this.type);
        dest.writeString(this.date);
        // writeTypedList writes a count followed by each element, and a null list is written as
        // -1. createTypedArrayList reads -1 back as null, so a null list stays null.
        dest.writeTypedList(this.datelist);
        dest.writeTypedList(this.showlist);
        dest.writeString(this.filmslogans);
        dest.writeString(this.publishdate);
        dest.writeInt(this.presale);
        dest.writeString(this.datemark);
    }

    protected FilmInfo(Parcel in) {
        this.filmid = in.readInt();
        this.filmcover = in.readString();
        this.offertype = in.readInt();
        this.filmname = in.readString();
        this.score = in.readFloat();
        this.duration = in.readString();
        this.type = in.readString();
        this.date = in.readString();
        this.datelist = in.createTypedArrayList(FilmDate.CREATOR);
        this.showlist = in.createTypedArrayList(MovieShow.CREATOR);
        this.filmslogans = in.readString();
        this.publishdate = in.readString();
        this.presale = in.readInt();
        this.datemark = in.readString();
    }

    public static final Creator<FilmInfo> CREATOR = new Creator<FilmInfo>() {
        public FilmInfo createFromParcel(Parcel source) {
            return new FilmInfo(source);
        }

        public FilmInfo[] newArray(int size) {
            return new FilmInfo[size];
        }
    };
}
