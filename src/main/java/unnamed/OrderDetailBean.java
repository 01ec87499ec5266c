package unnamed;

import android.os.Parcel;

import java.util.List;

/**
 * A scenic-spot ticket order as the order detail shows it: the spot and plan, the day, the tickets, the contact
 * and the travellers, the plan's rules; its status comes from sts (prepare()).
 */
public class OrderDetailBean extends BaseOrder {
    public String prdid;
    public String tourtitle;
    public String salename;
    public String tourdate;
    public String spenumdes;
    public List<PassengerInfo2> travlist;
    public String name;
    public String phone;
    public String email;
    public String remark;
    public InvoiceInfo invoiceobj;
    public String touraddr;
    public int canceltype;
    public String proddes;
    public String pickorbook;
    public String cancellation;
    public String netprice;
    public String tickettype;
    public String supply;
    public String validdesc;
    public String inclusion;
    public String exclusion;
    public String usetips;
    public String attentions;
    /** The red packet money the order used. */
    public String redpacket;

    public OrderDetailBean() {
    }

    /** Maps sts to the order's status; call it before reading getStatus(). */
    public void prepare() {
        setOrderStatus(OrderStatus.intToStatus(getSts()));
    }

    /** What is left to pay (the refund screen takes it as a float). */
    public float getPayPrice() {
        return (float) getPayAmount();
    }

    /** Seconds left to pay. */
    public int getLeftTime() {
        return getCountdown();
    }

    protected OrderDetailBean(Parcel in) {
        super(in);
    }
}
