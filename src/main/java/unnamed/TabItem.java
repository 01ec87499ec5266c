/*
 * Holds an id together with a list name and a tab name. Its Parcelable support writes and reads
 * the three strings in the order id, listName, tabName.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TabItem implements Parcelable {
    private String id;
    private String listName;
    private String tabName;

    public TabItem(String id, String listName, String tabName) {
        this.id = id;
        this.listName = listName;
        this.tabName = tabName;
    }

    /**
     * Uses one name for both labels. For example, TabItem("1", "Hotels") gives listName "Hotels"
     * and tabName "Hotels".
     */
    public TabItem(String id, String name) {
        this.id = id;
        this.listName = name;
        this.tabName = name;
    }

    public String getId() {
        return id;
    }

    public String getListName() {
        return listName;
    }

    public String getTabName() {
        return tabName;
    }

    public TabItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly, or the names come back swapped into
        // the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.listName);
        dest.writeString(this.tabName);
    }

    protected TabItem(Parcel in) {
        this.id = in.readString();
        this.listName = in.readString();
        this.tabName = in.readString();
    }

    public static final Creator<TabItem> CREATOR = new Creator<TabItem>() {
        @Override
        public TabItem createFromParcel(Parcel source) {
            return new TabItem(source);
        }

        @Override
        public TabItem[] newArray(int size) {
            return new TabItem[size];
        }
    };
}
