package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The paid order screen (PaidActivity) as PaidPresenter drives it.
 */
public interface PaidView {
    interface Callback extends ActivityView {
        void showDetail(InterestDetail detail);

        /** The order's coupons grouped by status. */
        void showCoupons(Map<CouponStatus, List<Coupon>> groups);

        void onLoadError(String msg);

        void showRecommend(List<Interest> interests);

        void hideRecommend();

        String getToken();

        String getOrderNo();

        String getCityId();

        void showToast(String msg);
    }
}
