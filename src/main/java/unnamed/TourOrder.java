/*
 * Holds a tour booking order on top of BaseOrder: trip, room, guest, location, invoice and
 * red-packet data. Its raw status code toursts is private; updateOrderStatus turns it into the
 * inherited orderStatus through OrderStatus.intToStatus. Neither constructor calls that method, so
 * orderStatus follows toursts only after a caller runs it. writeToParcel and the Parcel
 * constructor handle the base fields first, then these fields in one fixed order, and CREATOR
 * builds instances from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//旅游
public class TourOrder extends BaseOrder {

    public String tourtitle;
    public String includebreak;
    public String includebreakid;
    public String supplierid;
    public String ratetype;
    public String ratetypename;
    public String functype;
    /**
     * toursts is the raw status code; other code reads the order state through orderStatus, after
     * updateOrderStatus has run.
     */
    private int toursts;
    public String hotelid;
    public String begindate;
    public String enddate;
    public String tourpicture;
    public String unitprice;
    public String roomid;
    public String roomname;
    public String acreages;
    public String bedsize;
    public String bedtypename;
    public String nettype;
    public int qty;
    public String peoplename;
    public List<NamedItem> peoplelist;
    public String phone;
    public String touraddr;
    public String lat;
    public String lon;
    public String shopphone;
    public String remark;
    public InvoiceInfo invoiceobj;
    /** The red packet money the order used. */
    public String redpacket;

    /**
     * Overwrites orderStatus every time it runs, so it must run again after toursts changes, for
     * example after the order is rebuilt from a parcel.
     */
    public void updateOrderStatus() {
        orderStatus = OrderStatus.intToStatus(toursts);
    }

    public TourOrder() {
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data has no field names, so each write below must match the read at the same
        // position in the Parcel constructor. Inserting a field in only one of the two lists
        // shifts every value after it.
        super.writeToParcel(dest, flags);
        dest.writeString(this.tourtitle);
        dest.writeString(this.includebreak);
        dest.writeString(this.includebreakid);
        dest.writeString(this.supplierid);
        dest.writeString(this.ratetype);
        dest.writeString(this.ratetypename);
        dest.writeString(this.functype);
        // toursts and qty are written as ints and must be read back with readInt; any other read
        // would misalign the rest of the parcel.
        dest.writeInt(this.toursts);
        dest.writeString(this.hotelid);
        dest.writeString(this.begindate);
        dest.writeString(this.enddate);
        dest.writeString(this.tourpicture);
        dest.writeString(this.unitprice);
        dest.writeString(this.roomid);
        dest.writeString(this.roomname);
        dest.writeString(this.acreages);
        dest.writeString(this.bedsize);
        dest.writeString(this.bedtypename);
        dest.writeString(this.nettype);
        dest.writeInt(this.qty);
        dest.writeString(this.peoplename);
        // A null peoplelist is written as a marker and is restored as null, not as an empty list.
        dest.writeTypedList(this.peoplelist);
        dest.writeString(this.phone);
        dest.writeString(this.touraddr);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.shopphone);
        dest.writeString(this.remark);
        // writeParcelable stores the class name along with the data, and a null invoice is written
        // and read back as null.
        dest.writeParcelable(this.invoiceobj, flags);
        dest.writeString(this.redpacket);
    }

    protected TourOrder(Parcel in) {
        super(in);
        this.tourtitle = in.readString();
        this.includebreak = in.readString();
        this.includebreakid = in.readString();
        this.supplierid = in.readString();
        this.ratetype = in.readString();
        this.ratetypename = in.readString();
        this.functype = in.readString();
        this.toursts = in.readInt();
        this.hotelid = in.readString();
        this.begindate = in.readString();
        this.enddate = in.readString();
        this.tourpicture = in.readString();
        this.unitprice = in.readString();
        this.roomid = in.readString();
        this.roomname = in.readString();
        this.acreages = in.readString();
        this.bedsize = in.readString();
        this.bedtypename = in.readString();
        this.nettype = in.readString();
        this.qty = in.readInt();
        this.peoplename = in.readString();
        // Each guest entry is rebuilt through NamedItem.CREATOR, which must read exactly what
        // NamedItem wrote.
        this.peoplelist = in.createTypedArrayList(NamedItem.CREATOR);
        this.phone = in.readString();
        this.touraddr = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.shopphone = in.readString();
        this.remark = in.readString();
        // The class loader of InvoiceInfo is passed so that the class named in the parcel can be
        // loaded when the invoice is rebuilt.
        this.invoiceobj = in.readParcelable(InvoiceInfo.class.getClassLoader());
        this.redpacket = in.readString();
    }

    /**
     * Parcelable requires a static CREATOR; it calls the protected Parcel constructor to rebuild a
     * TourOrder and sizes arrays for batch reads.
     */
    public static final Parcelable.Creator<TourOrder> CREATOR = new Parcelable.Creator<TourOrder>() {

        @Override
        public TourOrder createFromParcel(Parcel source) {
            return new TourOrder(source);
        }

        @Override
        public TourOrder[] newArray(int size) {
            return new TourOrder[size];
        }
    };
}
