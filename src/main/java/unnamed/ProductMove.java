/*
 * Parcelable holding a position and a type; the int constants name four kinds of move.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductMove implements Parcelable{

    public static final int PRODUCT_TO_PRODUCT = 0, PROCUCT_TO_TITLE = 1, TITLE_TO_PROCUCT = 2, LAST_ONE = 3;

    private int position, type;

    public interface TypeProvider {
        int getType(int index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeInt(this.position);
        dest.writeInt(this.type);
    }

    /**
     * The only constructor reads from a Parcel, so instances come from CREATOR or subclasses.
     */
    protected ProductMove(Parcel in) {
        this.position = in.readInt();
        this.type = in.readInt();
    }

    public static final Creator<ProductMove> CREATOR = new Creator<ProductMove>() {
        @Override
        public ProductMove createFromParcel(Parcel source) {
            return new ProductMove(source);
        }

        @Override
        public ProductMove[] newArray(int size) {
            return new ProductMove[size];
        }
    };
}
