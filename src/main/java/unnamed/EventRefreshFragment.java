/*
 * Order list fragment fixed to status filter "1" that responds to order events.
 */
package unnamed;

public class EventRefreshFragment extends OrderListFragment2 {
    public static EventRefreshFragment newInstance() {
        EventRefreshFragment fragment = new EventRefreshFragment();
        return fragment;
    }

    @Override
    public String getStatusFilter() {
        return "1";
    }

    @Override
    protected void onRefreshEvent(OrderEvent event) {
        // Types 3 and 6 only flag a later refresh through needsRefresh, type 4 shows progress and
        // refreshes immediately, and other types are ignored.
        if (event.getType() == 3) {
            needsRefresh = true;
        } else if (event.getType() == 6) {
            needsRefresh = true;
        } else if (event.getType() == 4) {
            showProgress3();
            onRefresh();
        }
    }
}
