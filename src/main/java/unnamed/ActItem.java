/*
 * Parcelable holder of one home row's layout type and its HomeFunction list, which are read
 * through getters only. writeToParcel and the Parcel constructor move the int first and the typed
 * list second, so both sides must keep that order or the list is read from the wrong bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One home activity row: its layout type (0 to 4) and the ads it shows.
 */
public class ActItem implements Parcelable {
    private int type;
    private List<HomeFunction> data;

    public ActItem() {
    }

    public int getType() {
        return type;
    }

    public List<HomeFunction> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeTypedList(this.data);
    }

    protected ActItem(Parcel in) {
        this.type = in.readInt();
        // createTypedArrayList reads the length that writeTypedList stored (-1 for a null list,
        // which comes back as null) and rebuilds each entry with HomeFunction.CREATOR.
        this.data = in.createTypedArrayList(HomeFunction.CREATOR);
    }

    public static final Creator<ActItem> CREATOR = new Creator<ActItem>() {
        @Override
        public ActItem createFromParcel(Parcel source) {
            return new ActItem(source);
        }

        @Override
        public ActItem[] newArray(int size) {
            return new ActItem[size];
        }
    };
}
