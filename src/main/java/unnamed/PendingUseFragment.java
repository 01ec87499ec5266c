package unnamed;

/**
 * The orders to use (PendingUseOrderActivity, 待使用 on Mine): the orders whose status is 7.
 */
public class PendingUseFragment extends OrderListFragment2 {

    public static PendingUseFragment newInstance() {
        return new PendingUseFragment();
    }

    @Override
    public String getStatusFilter() {
        return "7";
    }
}
