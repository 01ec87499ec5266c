/*
 * Ticket order request built through setters and carried between Android components as a
 * Parcelable. It exposes no getters, so its show id, seats, phone and order number are only read
 * back through the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketOrder implements Parcelable {

    private String showid;

    private String seats;

    private String phone;

    private String sorderno;

    public void setShowId(String showid) {
        this.showid = showid;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOrderNo(String sorderno) {
        this.sorderno = sorderno;
    }

    public TicketOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in the order the Parcel constructor reads them; reordering
        // one side breaks the round trip.
        dest.writeString(this.showid);
        dest.writeString(this.seats);
        dest.writeString(this.phone);
        dest.writeString(this.sorderno);
    }

    protected TicketOrder(Parcel in) {
        this.showid = in.readString();
        this.seats = in.readString();
        this.phone = in.readString();
        this.sorderno = in.readString();
    }

    /**
     * Android rebuilds instances and arrays from a Parcel through this creator.
     */
    public static final Parcelable.Creator<TicketOrder> CREATOR = new Parcelable.Creator<TicketOrder>() {
        @Override
        public TicketOrder createFromParcel(Parcel source) {return new TicketOrder(source);}

        @Override
        public TicketOrder[] newArray(int size) {return new TicketOrder[size];}
    };
}
