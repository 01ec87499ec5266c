/*
 * Defines the callbacks a presenter drives on a screen: progress, toasts and messages, titles,
 * empty and status states, refresh, and pull-to-refresh state.
 */
package unnamed;

public interface CouponContract {
    interface View2 extends BaseView {

        void showProgress();

        void hideProgress();

        void showError6(String errorMsg);

        void showToast(String msg);

        void showMessage(String msg);

        void finishView();

        void showTitle(String title);

        boolean isActive();

        void showEmpty();

        void refresh();

        void showStatus(int status);

        void showSuccess(String msg);

        void setRefreshing(boolean refreshing);

    }

    /**
     * View2 as the discount row names it: the presenter's showError6 carries the red-packet amount.
     */
    interface View extends View2 {

        void showRedPacketAmount(String redPacket);

        /**
         * Because this default forwards to showRedPacketAmount, implementers of View get errors
         * routed there unless they override showError6 themselves.
         */
        @Override
        default void showError6(String errorMsg) {
            showRedPacketAmount(errorMsg);
        }
    }
}
