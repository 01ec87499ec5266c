/*
 * Declares the callbacks an order detail screen implements, covering coupon, item and gift lists,
 * merchant information, order summary, payment data and messages.
 */
package unnamed;

import java.util.List;

public interface OrderContract5 {
    interface OrderView extends BaseView {
        void showCoupons(List<PictureInfo> data);
        void showItems(List<Comment2> items);
        void showGifts(List<Comment2> gifts);
        void showSelectedItem(Comment2 coupon);
        void showMoreInfo(Merchant merchant, RecommendInfo result);
        /**
         * Summary values arrive preformatted, with the amount as a string and status as both a
         * code and its text.
         */
        void showOrderSummary(String orderNo, int skuCount, String skuAmount, int status, String statusText);
        void showStatus(int status);
        void showPayInfo(String orderNo, String payType, String payTime);
        void showEmptyComment();
        void restoreCommentDraft();
        void showMessage(String message);
        void showDetailError(String message);
        void showWarning(String message);
    }
}
