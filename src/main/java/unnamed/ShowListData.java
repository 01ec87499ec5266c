/*
 * Parcelable holder for a show list and its timestamp, kept in seconds. The timestamp is written
 * as a long and then the list as a typed list, and the Parcel constructor reads them back in that
 * order, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShowListData implements Parcelable {
    public static final Parcelable.Creator<ShowListData> CREATOR = new Parcelable.Creator() {
        @Override
        public ShowListData createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public ShowListData[] newArray(int size) {
            return createArray(size);
        }

        public ShowListData readFromParcel(Parcel source) {
            return new ShowListData(source);
        }

        public ShowListData[] createArray(int size) {
            return new ShowListData[size];
        }
    };
    private long timestamp;// 秒为单位
    private List<MovieShow> showlist;

    /**
     * Converts stored seconds to milliseconds, e.g. 1500 becomes 1500000; the parcel still carries
     * seconds.
     */
    public long getTimestamp() {
        return timestamp * 1000;
    }

    public List<MovieShow> getShowList() {
        return showlist;
    }

    public ShowListData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeTypedList(this.showlist);
    }

    protected ShowListData(Parcel in) {
        this.timestamp = in.readLong();
        this.showlist = in.createTypedArrayList(MovieShow.CREATOR);
    }
}
