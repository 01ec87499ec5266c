/*
 * Mutable holder for eight string fields of a payment that can be passed between Android
 * components as a Parcelable. Setters fill the fields. writeToParcel writes them in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentRecord implements Parcelable{
    private String cpid;
    private String snapshotid;
    private String shopid;
    private String amount;
    private String name;
    private String phone;
    private String date;
    private String time;

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setSnapshotId(String snapshotid) {
        this.snapshotid = snapshotid;
    }

    public void setShopId(String shopid) {
        this.shopid = shopid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public PaymentRecord(){

    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, and no file descriptors need flagging.
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly. Parcel strings
     * carry no field names, so reordering or adding a field on only one side shifts every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cpid);
        dest.writeString(this.snapshotid);
        dest.writeString(this.shopid);
        dest.writeString(this.amount);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.date);
        dest.writeString(this.time);
    }

    protected PaymentRecord(Parcel in) {
        this.cpid = in.readString();
        this.snapshotid = in.readString();
        this.shopid = in.readString();
        this.amount = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.date = in.readString();
        this.time = in.readString();
    }

    /**
     * The Parcelable contract requires this static field for unmarshalling. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<PaymentRecord> CREATOR = new Creator<PaymentRecord>() {
        @Override
        public PaymentRecord createFromParcel(Parcel source) {
            return new PaymentRecord(source);
        }

        @Override
        public PaymentRecord[] newArray(int size) {
            return new PaymentRecord[size];
        }
    };
}
