/*
 * Parcelable holder for a ticket product's seven string fields, so it can travel in an Intent or
 * Bundle. Five fields have getters; prdcd and prdtype go through the parcel but have no accessor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketProductInfo implements Parcelable {

    /**
     * Parcel looks up this static CREATOR to rebuild instances; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<TicketProductInfo> CREATOR = new Creator<TicketProductInfo>() {
        @Override
        public TicketProductInfo createFromParcel(Parcel in) {
            return new TicketProductInfo(in);
        }

        @Override
        public TicketProductInfo[] newArray(int size) {
            return new TicketProductInfo[size];
        }
    };

    private String prdid;
    private String prdtname;
    private String prdcd;

    public String getPrdid() {
        return prdid;
    }

    public String getPrdtname() {
        return prdtname;
    }

    public String getMainpic() {
        return mainpic;
    }

    public String getNetprice() {
        return netprice;
    }

    public String getRetprice() {
        return retprice;
    }

    private String mainpic;
    //网络价
    private String netprice;
    //零售价
    private String retprice;


    private String prdtype;


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in TicketProductInfo(Parcel); a new field goes at the
        // same position in both.
        dest.writeString(this.prdid);
        dest.writeString(this.prdtname);
        dest.writeString(this.prdcd);
        dest.writeString(this.mainpic);
        dest.writeString(this.netprice);
        dest.writeString(this.retprice);
        dest.writeString(this.prdtype);
    }

    /**
     * Leaves every field null; writeString and readString carry nulls through, so an empty
     * instance comes back as all nulls.
     */
    public TicketProductInfo() {
    }

    protected TicketProductInfo(Parcel in) {
        this.prdid = in.readString();
        this.prdtname = in.readString();
        this.prdcd = in.readString();
        this.mainpic = in.readString();
        this.netprice = in.readString();
        this.retprice = in.readString();
        this.prdtype = in.readString();
    }
}
