package unnamed;

import java.util.List;

/**
 * The my-coupons screen as TokenListPresenter sees it: the usable coupons first, the used and
 * expired ones appended on demand.
 */
public interface CouponView {

    interface CouponListener extends ActivityView {

        String getToken();

        void showCoupons(List<Voucher> list);

        void onLoadFirstPageError(String msg);

        void appendCoupons(List<Voucher> list);

        void onLoadMoreError(String msg);

        void navigateToLogin();

        void showToast(String msg);
    }
}
