/*
 * Holds an order's shipment tracking in public fields and parcels them for passing between Android
 * components. The fields are the order number and time, the carrier, the carrier's phone, the
 * tracking number and a list of TrackInfo entries. The Parcel constructor reads the five strings
 * and then the list in the same order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderTracking implements Parcelable {
    public String orderno;
    public String ordertime;
    public String trackcompany;
    public String trackphone;
    public String trackno;
    public List<TrackInfo> ordertracklist;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderno);
        dest.writeString(this.ordertime);
        dest.writeString(this.trackcompany);
        dest.writeString(this.trackphone);
        dest.writeString(this.trackno);
        dest.writeTypedList(this.ordertracklist);
    }

    public OrderTracking() {
    }

    protected OrderTracking(Parcel in) {
        this.orderno = in.readString();
        this.ordertime = in.readString();
        this.trackcompany = in.readString();
        this.trackphone = in.readString();
        this.trackno = in.readString();
        // The list is rebuilt element by element through TrackInfo.CREATOR. A list written as null
        // comes back null, not empty.
        this.ordertracklist = in.createTypedArrayList(TrackInfo.CREATOR);
    }

    public static final Parcelable.Creator<OrderTracking> CREATOR = new Parcelable.Creator<OrderTracking>() {
        @Override
        public OrderTracking createFromParcel(Parcel source) {
            return new OrderTracking(source);
        }

        @Override
        public OrderTracking[] newArray(int size) {
            return new OrderTracking[size];
        }
    };
}
