/*
 * Holds one top-level category (a selection flag, a name, an id and a nested second-level bean)
 * and moves it between Android components through a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because the parcel carries no field names.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryFirst implements Parcelable {

    private boolean isSelected;
    private String clsname;
    private String clsid;
    private SecondCategoryBean mCategorySecondList;

    public boolean isSelected() {
        return isSelected;
    }

    public String getClsname() {
        return clsname;
    }

    public String getClsid() {
        return clsid;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public SecondCategoryBean getCategorySecondList() {
        return mCategorySecondList;
    }

    public void setCategorySecondList(SecondCategoryBean categorySecondList) {
        mCategorySecondList = categorySecondList;
    }


    public CategoryFirst() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a single byte, and the reader treats any nonzero byte as true.
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.clsname);
        dest.writeString(this.clsid);
        dest.writeParcelable(this.mCategorySecondList, flags);
    }

    protected CategoryFirst(Parcel in) {
        this.isSelected = in.readByte() != 0;
        this.clsname = in.readString();
        this.clsid = in.readString();
        // SecondCategoryBean's class loader lets the nested Parcelable's class be resolved on
        // read; if null was written, null comes back.
        this.mCategorySecondList = in.readParcelable(SecondCategoryBean.class.getClassLoader());
    }

    public static final Creator<CategoryFirst> CREATOR = new Creator<CategoryFirst>() {
        public CategoryFirst createFromParcel(Parcel source) {
            return new CategoryFirst(source);
        }

        public CategoryFirst[] newArray(int size) {
            return new CategoryFirst[size];
        }
    };
}
