package unnamed;

/**
 * The 已完成 tab of MyOrderActivity: the orders whose status is 4.
 */
public class CompletedOrderFragment extends OrderListFragment2 {

    public static CompletedOrderFragment newInstance() {
        return new CompletedOrderFragment();
    }

    @Override
    public String getStatusFilter() {
        return "4";
    }

    @Override
    protected void onRefreshEvent(OrderEvent event) {
        if (event.getType() == 7 || event.getType() == 5) {
            showProgress3();
            onRefresh();
        }
    }
}
