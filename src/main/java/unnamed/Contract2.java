package unnamed;

/**
 * The general order submission screen (SubOrderActivity) as GeneralSubOrderPresenter drives it.
 */
public interface Contract2 {
    interface ContentView extends ActivityView {
        void showPhone(String phone);

        PayRequest createBody();

        void onOrderCreated(String orderNo);

        void onOrderFailed(String error);
    }
}
