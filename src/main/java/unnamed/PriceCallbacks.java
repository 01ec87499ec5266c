package unnamed;

/**
 * The order bar's price model (SubOrderBar2) and the view it reports to.
 */
public interface PriceCallbacks {

    interface PriceListener extends MvpView {
        /** The price to pay. */
        void onEnd(double price);

        /** The goods' total, their count and unit price. */
        void onRange(double orderPrice, int count, double unitPrice);

        /** The sum of the discounts. */
        void onStart(double discount);

        /** A discount to show and take off. */
        void onResult(Discount discount);

        void showMessage(String msg);

        void hideMessage();

        void setCancelable(boolean cancelable);

        void dismissDialog();
    }
}
