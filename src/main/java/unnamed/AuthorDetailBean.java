/*
 * Carries an author's name, picture, short introduction and list of Advertorial items, readable
 * through getters and passable between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR is what the platform
 * uses to rebuild an instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AuthorDetailBean implements Parcelable {

    private String authorname;
    private String authorpicture;
    private String briefintroduction;
    private List<Advertorial> advertoriallist;

    public String getAuthorName() {
        return authorname;
    }

    public String getAuthorPicture() {
        return authorpicture;
    }

    public String getBriefIntroduction() {
        return briefintroduction;
    }

    public List<Advertorial> getAdvertorialList() {
        return advertoriallist;
    }

    public AuthorDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order authorname, authorpicture, briefintroduction, list, and
        // the Parcel constructor reads them back by position in exactly this order, so reordering
        // one side alone scrambles the values.
        dest.writeString(this.authorname);
        dest.writeString(this.authorpicture);
        dest.writeString(this.briefintroduction);
        dest.writeTypedList(this.advertoriallist);
    }

    protected AuthorDetailBean(Parcel in) {
        this.authorname = in.readString();
        this.authorpicture = in.readString();
        this.briefintroduction = in.readString();
        this.advertoriallist = in.createTypedArrayList(Advertorial.CREATOR);
    }

    public static final Creator<AuthorDetailBean> CREATOR = new Creator<AuthorDetailBean>() {
        @Override
        public AuthorDetailBean createFromParcel(Parcel source) {
            return new AuthorDetailBean(source);
        }

        @Override
        public AuthorDetailBean[] newArray(int size) {
            return new AuthorDetailBean[size];
        }
    };
}
