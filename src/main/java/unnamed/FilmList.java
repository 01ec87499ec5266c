/*
 * Parcelable response that adds a typed list of FilmInfo to the BaseResponse fields. writeToParcel
 * writes the parent's fields first and then the list, and the Parcel constructor reads them back
 * in that same order through super(in) and then createTypedArrayList. Changing either order breaks
 * unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FilmList extends BaseResponse {

    public static final Parcelable.Creator<FilmList> CREATOR = new Parcelable.Creator<FilmList>() {
        public FilmList createFromParcel(Parcel source) {
            return parseFromParcel(source);
        }

        public FilmList[] newArray(int size) {
            return createArray(size);
        }

        private FilmList parseFromParcel(Parcel source) {
            return new FilmList(source);
        }

        private FilmList[] createArray(int size) {
            return new FilmList[size];
        }
    };
    /**
     * This stays null after the no-argument constructor. Android's writeTypedList writes a null
     * marker for it, and createTypedArrayList turns that marker back into null.
     */
    private List<FilmInfo> filmlist;

    public List<FilmInfo> getFilmlist() {
        return filmlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(filmlist);
    }

    public FilmList() {
    }

    protected FilmList(Parcel in) {
        super(in);
        this.filmlist = in.createTypedArrayList(FilmInfo.CREATOR);
    }
}
