/*
 * A product specification entry (id, name, price string, float price, index, image) plus a
 * selection flag, parceled for Android. The selection flag is mutable through setSelect and is
 * written into the parcel, so the selection travels with the item. writeToParcel and the Parcel
 * constructor use the same seven-step order, with the flag placed between index and image.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecItem implements Parcelable {
    public SpecItem() {
    }

    private String speid;
    private String spename;
    private String price;
    private float mkprice;
    private int index;
    private String image;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * isSelect is the only field with a setter, so it is the only state callers change after the
     * item is built.
     */
    private boolean isSelect;

    public String getSpeid() {
        return speid;
    }

    public String getSpename() {
        return spename;
    }

    public String getPrice() {
        return price;
    }

    public float getMkprice() {
        return mkprice;
    }

    public String getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.speid);
        dest.writeString(this.spename);
        dest.writeString(this.price);
        dest.writeFloat(this.mkprice);
        dest.writeInt(this.index);
        // The boolean goes out as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.image);
    }

    protected SpecItem(Parcel in) {
        this.speid = in.readString();
        this.spename = in.readString();
        this.price = in.readString();
        this.mkprice = in.readFloat();
        this.index = in.readInt();
        // Any nonzero byte reads back as true, so a written 1 restores isSelect as true.
        this.isSelect = in.readByte() != 0;
        this.image = in.readString();
    }

    /**
     * The raw Creator's createFromParcel and newArray delegate to the typed helpers, so callers
     * get SpecItem objects and arrays.
     */
    public static final Creator<SpecItem> CREATOR = new Creator() {
        public SpecItem readSpecItem(Parcel source) {
            return new SpecItem(source);
        }

        public SpecItem[] newSpecItemArray(int size) {
            return new SpecItem[size];
        }

        @Override
        public Object[] newArray(int size) {
            return newSpecItemArray(size);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readSpecItem(source);
        }
    };
}
