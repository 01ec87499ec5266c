package unnamed;

import android.content.Intent;

/**
 * Paying an order: by a payment channel (a charge for the payment SDK) or by the balance with the
 * pay password, then confirming the payment with the server.
 */
public interface PayContract {

    interface PayViewListener extends ActivityView {
        String getToken();

        /** "wx", "alipay", "upacp" or "ye" (the balance). */
        String getChannel();

        ModuleType getPayType();

        String getOrderNo();

        void onChargeCreated(String charge);

        void onChargeError(Throwable throwable);

        void onConfirmSuccess();

        void onConfirmError(Throwable throwable);

        void updateBalance(double balance, boolean manual);

        /** The balance was loaded on request: pay with it when it may be used. */
        void payWithBalanceIfEnabled();

        /** Leaves the screen with the result, or asks to give up paying when it is null. */
        void finishWithResult(Intent intent);
    }

    interface PayPresenter {
        void requestPay();

        void requestPayWithCode(String checkCode);

        /** Confirms the payment with the server. */
        void fetchToken();

        void back();

        Intent buildResultIntent();
    }
}
