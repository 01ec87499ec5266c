/*
 * Carries four lists (ad, program, act and film) and moves them through a Parcel. writeToParcel
 * and the Parcel constructor must use the same order, since the lists are read back by position,
 * not by name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeContent implements Parcelable {

    private List<HomeFunction> adlist;

    public List<HomeFunction> getAdList() {
        return adlist;
    }

    public List<HomeFunction> getProgramList() {
        return programlist;
    }

    public List<ActItem> getActList() {
        return actlist;
    }

    public List<FilmItem> getFilmList() {
        return filmlist;
    }

    public void setAdList(List<HomeFunction> adlist) {
        this.adlist = adlist;
    }

    public void setProgramList(List<HomeFunction> programlist) {
        this.programlist = programlist;
    }

    public void setActList(List<ActItem> actlist) {
        this.actlist = actlist;
    }

    public void setFilmList(List<FilmItem> filmlist) {
        this.filmlist = filmlist;
    }

    private List<HomeFunction> programlist;

    private List<ActItem> actlist;

    private List<FilmItem> filmlist;

    public HomeContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length and read back as null, so empty and absent lists
        // stay distinct.
        dest.writeTypedList(this.adlist);
        dest.writeTypedList(this.programlist);
        dest.writeTypedList(this.actlist);
        dest.writeTypedList(this.filmlist);
    }

    protected HomeContent(Parcel in) {
        // Program items reuse HomeFunction.CREATOR, matching the type written for them; swapping
        // two lines here would read one list's data as another's.
        this.adlist = in.createTypedArrayList(HomeFunction.CREATOR);
        this.programlist = in.createTypedArrayList(HomeFunction.CREATOR);
        this.actlist = in.createTypedArrayList(ActItem.CREATOR);
        this.filmlist = in.createTypedArrayList(FilmItem.CREATOR);
    }

    public static final Creator<HomeContent> CREATOR = new Creator<HomeContent>() {
        @Override
        public HomeContent createFromParcel(Parcel source) {
            return new HomeContent(source);
        }

        @Override
        public HomeContent[] newArray(int size) {
            return new HomeContent[size];
        }
    };
}
