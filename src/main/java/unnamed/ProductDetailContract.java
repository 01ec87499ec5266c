package unnamed;

import java.util.List;

/**
 * The brand product detail screen as ProductDetailPresenter2 drives it.
 */
public interface ProductDetailContract {

    interface View extends ShareContract2.ShareView {
        /** The cart's count. */
        void setStatus2(int count);

        void showCouponList(String skuid, List<ServerResponse> coupons);

        void showList(List<SpecItem> specs, String speid);

        /** Added to the cart: num more in it. */
        void showResult(BaseResponse response, int num);

        void showSkus(List<PromotionBean> promotions);

        /** The pictures' addresses, or null when there are none. */
        void showImages(List<String> urls);

        /** The product is no longer on sale (retcode 5). */
        void showError5(String message);

        void showToast(String message);
    }
}
