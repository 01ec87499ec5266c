/*
 * Adds a view type and a total count to SectionData and extends its Parcel form: the parent's
 * fields go first, then ViewType, then totlenum.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ListItem<T> extends SectionData<T> implements Parcelable {

    private int ViewType;

    public int getTotalNum() {
        return totlenum;
    }

    /**
     * There is no setter, so outside of unparcelling this stays 0.
     */
    private int totlenum;

    public int getViewType() {
        return ViewType;
    }

    public void setViewType(int viewType) {
        ViewType = viewType;
    }

    public ListItem() {
        super();
    }

    protected ListItem(Parcel in) {
        super(in);
        // Reads must follow writeToParcel's order exactly, parent state first, or every later
        // field shifts.
        this.ViewType = in.readInt();
        this.totlenum = in.readInt();
    }

    public static final Creator<ListItem> CREATOR =
            new Creator<ListItem>() {
                @Override
                public ListItem createFromParcel(Parcel in) {
                    return new ListItem(in);
                }

                @Override
                public ListItem[] newArray(int size) {
                    return new ListItem[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.ViewType);
        dest.writeInt(this.totlenum);
    }
}
