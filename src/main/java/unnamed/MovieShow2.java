/*
 * Holds a show record of strings, a showtype int, a MovieShowType, a minprice float and a list of
 * SeatRow rows, and moves it through Android Parcels. Only showid and the MovieShowType have
 * setters; within this class every other field is filled only by the Parcel constructor, which
 * reads values in the same sequence writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MovieShow2 implements Parcelable {

    private String haslock, seats, cinemaid, filmid, hallname, showid, language;
    private int showtype;
    /**
     * Nullable; parcelled as its ordinal, with -1 standing for null.
     */
    private MovieShowType mMovieShowType;
    private List<SeatRow> rowlist;
    private String cinemaname, filmname, showtime, showdate, datemark, seaturl,phone;
    private float minprice;

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public String getDatemark() {
        return datemark;
    }

    public List<SeatRow> getRowlist() {
        return rowlist;
    }

    public float getMinprice() {
        return minprice;
    }

    public String getPhone() {
        return phone;
    }


    public void setMovieShowType(MovieShowType movieShowType) {
        this.mMovieShowType = movieShowType;
    }


    public String getCinemaname() {
        return cinemaname;
    }

    public String getFilmname() {
        return filmname;
    }

    public String getHallname() {
        return hallname;
    }

    public String getLanguage() {
        return language;
    }

    public MovieShowType getMovieShowType() {
        return mMovieShowType;
    }

    public String getSeaturl() {
        return seaturl;
    }

    public String getShowid() {
        return showid;
    }

    public String getShowtime() {
        return showtime;
    }

    public int getShowtype() {
        return showtype;
    }

    public static final Creator<MovieShow2> CREATOR = new Creator<MovieShow2>() {
        @Override
        public MovieShow2 createFromParcel(Parcel source) {
            return new MovieShow2(source);
        }

        @Override
        public MovieShow2[] newArray(int size) {
            return new MovieShow2[size];
        }
    };

    public MovieShow2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.haslock);
        dest.writeString(this.seats);
        dest.writeString(this.cinemaid);
        dest.writeString(this.filmid);
        dest.writeString(this.hallname);
        dest.writeString(this.showid);
        dest.writeString(this.language);
        dest.writeInt(this.showtype);
        // Encodes the enum by position: null writes -1, the first constant writes 0, the second 1.
        // Reordering MovieShowType constants changes what a given int decodes to, so writer and
        // reader must share the same enum.
        dest.writeInt(this.mMovieShowType == null ? -1 : this.mMovieShowType.ordinal());
        dest.writeString(this.cinemaname);
        dest.writeString(this.filmname);
        dest.writeString(this.showtime);
        dest.writeString(this.showdate);
        dest.writeString(this.datemark);
        dest.writeString(this.seaturl);
        dest.writeString(this.phone);
        dest.writeFloat(this.minprice);
        // rowlist goes last and is rebuilt with SeatRow.CREATOR; a null list is written as -1 and
        // read back as null.
        dest.writeTypedList(this.rowlist);
    }

    /**
     * Reads fields in the identical order of writeToParcel; inserting or moving a field in only
     * one of the two shifts every later read.
     */
    protected MovieShow2(Parcel in) {
        this.haslock = in.readString();
        this.seats = in.readString();
        this.cinemaid = in.readString();
        this.filmid = in.readString();
        this.hallname = in.readString();
        this.showid = in.readString();
        this.language = in.readString();
        this.showtype = in.readInt();
        int tmpMMovieShowType = in.readInt();
        // Reverses the ordinal encoding; any value other than -1 indexes values() directly, so it
        // must lie within the range of the enum constants.
        this.mMovieShowType = tmpMMovieShowType == -1 ? null : MovieShowType.values()[tmpMMovieShowType];
        this.cinemaname = in.readString();
        this.filmname = in.readString();
        this.showtime = in.readString();
        this.showdate = in.readString();
        this.datemark = in.readString();
        this.seaturl = in.readString();
        this.phone = in.readString();
        this.minprice = in.readFloat();
        this.rowlist = in.createTypedArrayList(SeatRow.CREATOR);
    }
}
