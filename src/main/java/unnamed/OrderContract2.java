package unnamed;

/**
 * An order list tab as OrderListPresenter2 drives it: the status filter it lists, the session
 * token, and the order whose status a tap changed.
 */
public interface OrderContract2 {

    interface OrderView extends SearchResultView {

        String getStatusFilter();

        String getToken();

        void onOrderChanged(Order order);
    }
}
