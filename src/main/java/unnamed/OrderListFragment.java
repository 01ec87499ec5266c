/*
 * Order list page with status filter "0" that reacts to refresh events and to a returning result
 * screen, patching single rows in place where it can. The event type decides between deferring a
 * reload, reloading now, or editing one row; other types are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class OrderListFragment extends OrderListFragment2 {


    public static OrderListFragment newInstance() {

        OrderListFragment fragment = new OrderListFragment();
        return fragment;
    }

    @Override
    public String getStatusFilter() {
        return "0";
    }

    @Override
    protected void onRefreshEvent(OrderEvent event) {
        // Types 2, 3 and 6 flag a deferred reload and notify the listener, type 5 only flags it,
        // and type 4 shows progress and reloads at once.
        switch (event.getEventType()) {
            case 2:
                needsRefresh = true;
                listener.onDataLoaded();
                break;
            case 3:
                needsRefresh = true;
                listener.onDataLoaded();
                break;
            case 4:
                showProgress3();
                onRefresh();
                listener.onDataLoaded();
                break;
            case 5:
                needsRefresh = true;
                break;
            case 6:
                needsRefresh = true;
                listener.onDataLoaded();
                break;
            case 7:
                // Type 7 marks the first row with the matching order number as completed and
                // redraws only that row; when nothing matches, the list is unchanged.
                if (event.getOrderno() != null) {

                    String orderno = event.getOrderno();
                    final int size = getAdapter().getCount();
                    for (int i = 0; i < size; i++) {
                        if (orderno.equals(getAdapter().getData().get(i).getOrderno())) {
                            getAdapter().getData().get(i).setOrderStatusEnum(OrderStatus.COMPLETED);
                            getAdapter().notifyItemChanged(i);
                            break;
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1538 with RESULT_OK carries the order number in the "order_bean" extra, and the
        // first matching row gets iscomm set to 1.
        if (requestCode == 1538 && resultCode == Activity.RESULT_OK) {
            String orderNo = data.getExtras().getString("order_bean");
            int size = getAdapter().getData().size();
            for (int i = 0; i < size; i++) {
                if (orderNo.equals(getAdapter().getData().get(i).getOrderno())) {
                    getAdapter().getData().get(i).setIscomm(1);
                    getAdapter().notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
