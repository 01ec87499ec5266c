package unnamed;

/**
 * Order-submitting screens as their presenters drive them (one nested view per screen kind).
 */
public interface SubOrderContract {
    /** The movie order screen (SubOrderPresenter3). */
    interface SubOrderView extends ActivityView {
        PayRequest getSubOrderBody();

        void onOrderCreated(OrderResult result);

        void showPayFailDialog(String msg);
    }
}
