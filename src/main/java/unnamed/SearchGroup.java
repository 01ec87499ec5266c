/*
 * Holds a parent id and a list of CategoryItem results on top of the BaseResponse fields, and can
 * be parceled for passing between components. writeToParcel writes the base fields first, then
 * parentid, then the list. The Parcel constructor reads them back in that same order, and CREATOR
 * calls that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 关键字后的检索接口
 */
public class SearchGroup extends BaseResponse {

    private String parentid;
    private List<CategoryItem> resultlist;

    public String getParentid() {
        return parentid;
    }

    public List<CategoryItem> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<CategoryItem> resultlist) {
        this.resultlist = resultlist;
    }


    public SearchGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must come first here, matching super(in) in the Parcel constructor; any
        // new field must be written and read at the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.parentid);
        dest.writeTypedList(this.resultlist);
    }

    protected SearchGroup(Parcel in) {
        super(in);
        this.parentid = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.resultlist = in.createTypedArrayList(CategoryItem.CREATOR);
    }

    public static final Parcelable.Creator<SearchGroup> CREATOR = new Parcelable.Creator<SearchGroup>() {

        @Override
        public SearchGroup createFromParcel(Parcel source) {
            return new SearchGroup(source);
        }

        @Override
        public SearchGroup[] newArray(int size) {
            return new SearchGroup[size];
        }
    };
}
