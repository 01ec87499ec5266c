package unnamed;

import java.util.List;

/**
 * The order confirmation screen for cart goods, as CartPresenter2 drives it.
 */
public interface OrderView {

    interface OrderViewCallbacks extends ActivityView {
        String getToken();

        /** The delivery note for the chosen address (empty: none). */
        void setPhone(String text);

        /** The remark hint. */
        void setOrderId(String text);

        /** The goods, grouped by channel. */
        void setGoods(List<CartItemBean> cartItemList);

        /** The goods' lines and their total. */
        void setPrice(List<CartSkuBean> skuList, double orderPrice);

        /** Lines that cannot be delivered to the chosen address. */
        void showNoSocketDialog(List<CartSkuBean> skuList);

        void setPayPrice(double totalPayPrice);

        void refreshDiscount();

        /** The address changed (or was looked up). */
        void setEnabled(boolean showWaiting);

        /** Checks the form; says what is missing. */
        boolean isComplete();

        /** The order to submit. */
        PayRequest getAddress();

        void showSubmitError(String msg);

        void showSubmitFailed(String failed);

        /** The order was made: go and pay it. */
        void setStatus(OrderResult result);
    }
}
