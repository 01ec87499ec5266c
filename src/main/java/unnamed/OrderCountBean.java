package unnamed;

/**
 * How many of the user's orders wait in each state (for the order tabs and the mine page badges).
 */
public class OrderCountBean {
    private int pendingpay;
    private int pendinguse;
    private int pendingdeliver;
    private int pendingreceipt;

    public int getPendingPay() {
        return pendingpay;
    }

    public int getPendingUse() {
        return pendinguse;
    }

    public int getPendingDeliver() {
        return pendingdeliver;
    }

    public int getPendingReceipt() {
        return pendingreceipt;
    }

    public int getUnpaycount() {
        return pendingpay;
    }

    public int getUndelicount() {
        return pendingdeliver;
    }

    public int getUntakecount() {
        return pendingreceipt;
    }
}
