/*
 * Carries a delivery step through a Parcel: writeToParcel and the Parcel constructor move the two
 * strings in the same order, and CREATOR rebuilds instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a parcel's delivery: when (msgtime) and what happened (content).
 */
public class TrackInfo implements Parcelable {
    public String msgtime;
    public String content;

    public TrackInfo(String msgtime, String content) {
        this.msgtime = msgtime;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // msgtime first, then content; the Parcel constructor reads them back in exactly this
        // order.
        dest.writeString(msgtime);
        dest.writeString(content);
    }

    protected TrackInfo(Parcel in) {
        msgtime = in.readString();
        content = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild a TrackInfo from a Parcel.
     */
    public static final Creator<TrackInfo> CREATOR = new Creator<TrackInfo>() {
        @Override
        public TrackInfo createFromParcel(Parcel source) {
            return new TrackInfo(source);
        }

        @Override
        public TrackInfo[] newArray(int size) {
            return new TrackInfo[size];
        }
    };
}
