package unnamed;

/**
 * The care order confirmation screen (CareSubOrderActivity) as SubOrderPresenter drives it.
 */
public interface CareSubOrderContract {
    interface CareSubOrderContractView extends ActivityView {
        PayRequest buildRequestBody();

        void onOrderCreated(OrderResult result);

        void onOrderFailed(String msg);
    }
}
