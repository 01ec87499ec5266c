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

    @Override
    protected void onRefreshEvent(OrderEvent event) {
        if (event.getType() == 7) {
            showProgress3();
            onRefresh();
        }
    }
}
