package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One row of the second category level: type 0 title, 1 three pictures, 2 big picture, 3 divider;
 * columns are the pictures of the row.
 */
public class CategoryItem implements Parcelable {

    private int type;
    private String name;
    private List<ColumnEntry> columns;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<ColumnEntry> getColumns() {
        return columns;
    }

    public CategoryItem() {
    }

    /** A second-level category as the server sends it: its name and its columns. */
    private String clsname;
    private List<ColumnEntry> columnlist;

    public CategoryItem(int type) {
        this.type = type;
    }

    /** A row of the given type under the category, showing these columns. */
    public static CategoryItem create(int type, CategoryItem category, List<ColumnEntry> columns) {
        CategoryItem item = new CategoryItem(type);
        item.name = category.getClsname();
        item.columns = columns;
        return item;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public String getClsname() {
        return clsname;
    }

    public List<ColumnEntry> getColumnList() {
        return columnlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeTypedList(columns);
    }

    protected CategoryItem(Parcel in) {
        type = in.readInt();
        name = in.readString();
        columns = in.createTypedArrayList(ColumnEntry.CREATOR);
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel source) {
            return new CategoryItem(source);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };
}
