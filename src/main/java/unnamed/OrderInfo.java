/*
 * Parcelable holder of six public order strings, written to and read back from a Parcel by
 * writeToParcel and the CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfo implements Parcelable {
    public String orderno;
    public String shopid;
    public String shopname;
    public String itemname;
    public String effdate;
    public String expdate;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one place but not the other shifts every later value.
     */
    protected OrderInfo(Parcel in) {
        orderno = in.readString();
        shopid = in.readString();
        shopname = in.readString();
        itemname = in.readString();
        effdate = in.readString();
        expdate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderno);
        dest.writeString(shopid);
        dest.writeString(shopname);
        dest.writeString(itemname);
        dest.writeString(effdate);
        dest.writeString(expdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
