/*
 * Names the calls the shop order presenters make on their screens. View only re-exports
 * OrderContract3's order view, so a presenter can cast to it. OrderView adds the detail screen's
 * abstract calls. Each of its default methods forwards, unchanged or with its arguments passed on
 * by position, to exactly one of those calls, so an implementing screen only has to supply the
 * abstract methods.
 */
package unnamed;

import java.util.List;

/**
 * The shop order screens (SkuPaidActivity, SkuOrderDetailActivity) as the order presenters drive
 * them: OrderContract3's order view, under the name OrderDetailPresenter2 casts to.
 */
public interface OrderDetailContract {

    /**
     * Declares nothing of its own; it exists so that a cast to OrderDetailContract.View reaches
     * OrderContract3's calls.
     */
    interface View extends OrderContract3.OrderView {
    }

    /**
     * SkuOrderDetailActivity's names for the same calls: the status, receiver, goods, deal, the pay
     * bar and the cancel/track/receipt/comment buttons the presenter shows or hides.
     */
    interface OrderView extends View {
        void showOrderStatus(OrderStatus orderStatus);

        void showReceiverInfo(String receiverName, String receiverPhone, String receiverAddress);

        void clearCommodityInfo();

        void showCommodityInfo(ModuleType moduleType, OrderStatus orderStatus, List<CartSkuBean> commoditys,
                               int payType, int commodityAmount, int isComm);

        void showOrderDeal(String orderNo, String clinchTime, InvoiceInfo invoiceInfo, String remark,
                           int totalCount, String subtotal, float platPrice, float useAmount, VoucherBean coupons,
                           String rotatoryPrice);

        void showChildOrders(String... info);

        void showOrderContent();

        void showLoadError(String msg);

        void showOrderProcessing();

        void showCancelButton();

        void hideCancelButton();

        void showPayBar(int endTime, float amountPrice);

        void hidePayBar();

        void showCommentButton();

        void hideCommentButton();

        void showTrackButton();

        void hideTrackButton();

        void showReceiptButton();

        void onReceiptConfirmed();

        /**
         * From here on each default simply forwards to one abstract call: showShop shows the
         * status, showOrderInfo the receiver, and finishPage clears the goods.
         */
        default void showShop(OrderStatus orderStatus) {
            showOrderStatus(orderStatus);
        }

        default void showOrderInfo(String name, String phone, String address) {
            showReceiverInfo(name, phone, address);
        }

        default void finishPage() {
            clearCommodityInfo();
        }

        /**
         * The date goes in by position: year becomes payType, month becomes commodityAmount and
         * day becomes isComm.
         */
        default void showAppointment(ModuleType moduleType, OrderStatus orderStatus, List<CartSkuBean> skus, int year,
                                     int month, int day) {
            showCommodityInfo(moduleType, orderStatus, skus, year, month, day);
        }

        default void showTips(String... msgs) {
            showChildOrders(msgs);
        }

        /**
         * By position: freight becomes subtotal, total becomes platPrice, paid becomes useAmount
         * and redPacket becomes rotatoryPrice.
         */
        default void showOrder(String orderNo, String time, InvoiceInfo info, String remark, int count, String freight,
                               float total, float paid, VoucherBean voucher, String redPacket) {
            showOrderDeal(orderNo, time, info, remark, count, freight, total, paid, voucher, redPacket);
        }

        /**
         * count arrives as the pay bar's endTime.
         */
        default void showPrice(int count, float price) {
            showPayBar(count, price);
        }

        /**
         * The button toggles map as follows: hideLoading8 shows cancel, dismissDialog hides the
         * pay bar, hideKeyboard hides cancel, showProgress shows track and showDatePicker hides
         * track.
         */
        default void hideLoading8() {
            showCancelButton();
        }

        default void dismissDialog() {
            hidePayBar();
        }

        default void hideKeyboard() {
            hideCancelButton();
        }

        default void showProgress() {
            showTrackButton();
        }

        default void showDatePicker() {
            hideTrackButton();
        }

        /**
         * showRetry shows the receipt button, showEmpty shows comment, showError hides comment,
         * showLoading5 shows the content and clearInput shows processing.
         */
        default void showRetry() {
            showReceiptButton();
        }

        default void showEmpty() {
            showCommentButton();
        }

        default void showError() {
            hideCommentButton();
        }

        default void showLoading5() {
            showOrderContent();
        }

        default void clearInput() {
            showOrderProcessing();
        }

        /**
         * The message is passed on unchanged; showSuccess below calls onReceiptConfirmed.
         */
        default void showMessage(String message) {
            showLoadError(message);
        }

        default void showSuccess() {
            onReceiptConfirmed();
        }
    }
}
