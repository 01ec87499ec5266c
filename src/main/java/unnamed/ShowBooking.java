/*
 * Holds a booking request's show id, seats, phone and price as strings, passes "511" to the
 * BaseRequest constructor, and can be written to and rebuilt from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowBooking extends BaseRequest {
    private String showid;
    private String seats;
    private String phone;
    private String price;

    public ShowBooking() {
        super("511");
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getShowid() {
        return showid;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first because the Parcel constructor calls super(in) before
        // reading showid, seats, phone and price.
        super.writeToParcel(dest, flags);
        dest.writeString(this.showid);
        dest.writeString(this.seats);
        dest.writeString(this.phone);
        dest.writeString(this.price);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; swapping any two reads
     * would put each value in the wrong field.
     */
    protected ShowBooking(Parcel in) {
        super(in);
        this.showid = in.readString();
        this.seats = in.readString();
        this.phone = in.readString();
        this.price = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild ShowBooking objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ShowBooking> CREATOR = new Parcelable.Creator<ShowBooking>() {
        public ShowBooking createFromParcel(Parcel source) {
            return new ShowBooking(source);
        }

        public ShowBooking[] newArray(int size) {
            return new ShowBooking[size];
        }
    };
}
