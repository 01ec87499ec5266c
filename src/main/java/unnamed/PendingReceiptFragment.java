package unnamed;

/**
 * The 待收货 tab of MyOrderActivity: the orders whose status is 3.
 */
public class PendingReceiptFragment extends OrderListFragment2 {

    public static PendingReceiptFragment newInstance() {
        return new PendingReceiptFragment();
    }

    @Override
    public String getStatusFilter() {
        return "3";
    }
}
