/*
 * Parcelable wrapper for a single red packet balance amount, read through getRedPacket.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketBalance implements Parcelable {

    /**
     * No setter exists; the no-arg constructor leaves it at 0.0 and the Parcel constructor reads
     * it back.
     */
    private double redpacket;

    public double getRedPacket() {
        return redpacket;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one double; the Parcel constructor must read exactly one double back.
        dest.writeDouble(this.redpacket);
    }

    public RedPacketBalance() {
    }

    protected RedPacketBalance(Parcel in) {
        this.redpacket = in.readDouble();
    }

    public static final Parcelable.Creator<RedPacketBalance> CREATOR = new Parcelable.Creator<RedPacketBalance>() {
        @Override
        public RedPacketBalance createFromParcel(Parcel source) {
            return new RedPacketBalance(source);
        }

        @Override
        public RedPacketBalance[] newArray(int size) {
            return new RedPacketBalance[size];
        }
    };
}
