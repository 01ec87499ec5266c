/*
 * Holds the fields of one movie show and carries them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order,
 * and CREATOR connects the two. Only isValid and the show type have setters, while the other
 * fields are filled only from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieShow implements Parcelable {

    private String showid;
    private String showdate;
    private String datemark;
    private String begindate;
    private String enddate;
    private int showtype;
    private int offertype;
    private String language;
    private String hallname;
    private float stdprice;
    private float minprice;

    /**
     * Can be null, and writeToParcel handles that case.
     */
    private MovieShowType mMovieShowType;
    //是否可以购买
    private boolean isValid=true;

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public MovieShow() {
    }

    public void setMovieShowType(MovieShowType movieShowType) {
        mMovieShowType = movieShowType;
    }

    public String getEndDate() {
        return this.enddate;
    }

    public String getHallName() {
        return this.hallname;
    }

    public float getMinPrice() {
        return this.minprice;
    }

    public MovieShowType getMovieShowType(){
        return mMovieShowType;
    }

    public int getOfferType(){
        return this.offertype;
    }

    public String getShowDate() {
        return this.showdate;
    }

    public String getShowId() {
        return this.showid;
    }

    public int getShowType() {
        return this.showtype;
    }

    public float getStdPrice() {
        return this.stdprice;
    }

    public String getBeginDate() {
        return begindate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.showid);
        dest.writeString(this.showdate);
        dest.writeString(this.datemark);
        dest.writeString(this.begindate);
        dest.writeString(this.enddate);
        dest.writeInt(this.showtype);
        // The enum is stored as its ordinal, with -1 for null, so reordering MovieShowType
        // constants would change how existing parcels decode.
        dest.writeInt(this.mMovieShowType == null ? -1 : this.mMovieShowType.ordinal());
        dest.writeString(this.language);
        dest.writeString(this.hallname);
        dest.writeFloat(this.stdprice);
        dest.writeFloat(this.minprice);
        // The offer type is written after the prices, not in field declaration order, and the
        // constructor reads it in the same position.
        dest.writeInt(this.offertype);
        // A boolean goes in as one byte, 1 for true and 0 for false.
        dest.writeByte(isValid ? (byte) 1 : (byte) 0);
    }

    protected MovieShow(Parcel in) {
        this.showid = in.readString();
        this.showdate = in.readString();
        this.datemark = in.readString();
        this.begindate = in.readString();
        this.enddate = in.readString();
        this.showtype = in.readInt();
        int tmpMMovieShowType = in.readInt();
        // Indexes values() directly, so the ordinal read back must be within the current enum's
        // range.
        this.mMovieShowType = tmpMMovieShowType == -1 ? null : MovieShowType.values()[tmpMMovieShowType];
        this.language = in.readString();
        this.hallname = in.readString();
        this.stdprice = in.readFloat();
        this.minprice = in.readFloat();
        this.offertype = in.readInt();
        // Any nonzero byte reads as true.
        this.isValid = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MovieShow> CREATOR = new Parcelable.Creator<MovieShow>() {
        @Override
        public MovieShow createFromParcel(Parcel source) {
            return new MovieShow(source);
        }

        @Override
        public MovieShow[] newArray(int size) {
            return new MovieShow[size];
        }
    };
}
