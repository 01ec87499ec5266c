/*
 * View callbacks for an order result or error, and for supplying the pay request.
 */
package unnamed;

public interface ContentContract {
    interface ContentView extends BaseView {
        void showResult(OrderResult response);

        void showError13(String error);

        PayRequest getRequest();
    }
}
