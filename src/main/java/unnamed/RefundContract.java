/*
 * Defines what the refund screen supplies, such as token, order, amount and reason, and how it
 * shows results.
 */
package unnamed;

public interface RefundContract {

    interface RefundView extends BaseView {

        String getToken();

        int getFunctype();

        String getOrderNo();

        String getCpid();

        int getAmount();

        String getReason();

        void showSuccess(String msg);

        void showError2(String msg);
    }
}
