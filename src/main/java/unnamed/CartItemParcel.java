/*
 * Parcelable holder of a single string, cpdesc. writeToParcel and the Parcel constructor must
 * write and read fields in the same order, and CREATOR rebuilds instances and arrays from a
 * Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CartItemParcel implements Parcelable {
    public String cpdesc;
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cpdesc);
    }

    public CartItemParcel() {
    }

    protected CartItemParcel(Parcel in) {
        this.cpdesc = in.readString();
    }

    public static final Parcelable.Creator<CartItemParcel> CREATOR = new Parcelable.Creator<CartItemParcel>() {
        @Override
        public CartItemParcel createFromParcel(Parcel source) {
            return new CartItemParcel(source);
        }

        @Override
        public CartItemParcel[] newArray(int size) {
            return new CartItemParcel[size];
        }
    };
}
