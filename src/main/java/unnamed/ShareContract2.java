package unnamed;

import android.text.SpannableStringBuilder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.List;

/**
 * A product detail screen (brand, gold, membership goods) and its presenter: load the detail, the
 * cart count, add to cart, buy now and share.
 */
public interface ShareContract2 {

    interface ShareView extends BaseView {
        /** The chosen specification, or null. */
        SpecItem getCurrentItem();

        /** How many to buy. */
        int getItemCount();

        /** The action needs a login. */
        void hideLoading7();

        /** The number of comments. */
        void setCurrentTab(int count);

        /** Buy now: the one-entry order to confirm. */
        void showCart(OrderDetail cart);

        void showDetail();

        /** The product's sale status. */
        void showMessage(String status);

        void showShareDialog(OnekeyShare oks);

        void showSpannableText(String name, SpannableStringBuilder price, double marketPrice, String property);

        void showImages(List<String> urls);

        void showList(List<SpecItem> specs, String speid);

        void showCouponList(String skuid, List<ServerResponse> coupons);

        void showSkus(List<PromotionBean> promotions);

        /** The product is no longer on sale (retcode 5). */
        void showError5(String message);

        void showToast(String message);

        /** The purchase is not possible, with why (the gold shop: 金币不足). */
        void setTitle(String message);

        /** The purchase is possible again. */
        void clearAll();

        /** GoodsDetailPresenter's names for showList, showCouponList, showCart, hideLoading. */
        default void showItems(List<SpecItem> specs, String speid) {
            showList(specs, speid);
        }

        default void showList(String skuid, List<ServerResponse> coupons) {
            showCouponList(skuid, coupons);
        }

        default void showOrder(OrderDetail order) {
            showCart(order);
        }

        default void dismissLoading() {
            hideLoading();
        }
    }

    interface SharePresenter {
        int getShareType();

        String getShareTitle();

        ModuleType getShareChannel();

        ModuleType getPlatform();

        /** Loads the cart count. */
        void onShareStart();

        /** Adds the chosen specification and count to the cart. */
        void onShareError();

        /** Buy now. */
        void onShareSuccess();

        boolean isShareEnabled();

        boolean isShareVisible();

        /** Loads the detail. */
        void onShareCancel();

        SpannableStringBuilder buildHighlightText(String price);

        String getShareUrl();

        void share();
    }
}
