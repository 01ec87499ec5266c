/*
 * A parcelable product record holding a code, a name and two float prices. Android rebuilds it
 * through CREATOR, which hands the Parcel to the protected constructor, while writeToParcel
 * produces the matching byte stream.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductItem implements Parcelable {

    public String itemcode;
    public String itemname;
    public float ktprice;
    public float cashprice;

    /**
     * Reads the fields in exactly the order writeToParcel writes them (two strings, then two
     * floats); changing the order in one method without the other would mix up the fields.
     */
    protected ProductItem(Parcel in) {
        itemcode = in.readString();
        itemname = in.readString();
        ktprice = in.readFloat();
        cashprice = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemcode);
        dest.writeString(itemname);
        dest.writeFloat(ktprice);
        dest.writeFloat(cashprice);
    }

    /**
     * createFromParcel and newArray simply forward to readItem and newItemArray, which do the real
     * work.
     */
    public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {

        public ProductItem readItem(Parcel in) {
            return new ProductItem(in);
        }

        public ProductItem[] newItemArray(int size) {
            return new ProductItem[size];
        }

        @Override
        public ProductItem createFromParcel(Parcel source) {
            return readItem(source);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return newItemArray(size);
        }
    };
}
