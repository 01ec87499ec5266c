/*
 * Loads coupon lists for a view. start sends the user to login when the view's token is empty and
 * otherwise fetches available coupons. loadTokenList shows them as the first page, and
 * refreshTokenList fetches used coupons and appends them. Results and errors reach the view only
 * while it is still attached.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import rx.Subscriber;

/**
 * 优惠券列表展示presenter类
 */
public class TokenListPresenter extends BasePresenter<CouponView.CouponListener> {

    /**
     * Each presenter makes its own CouponApiImpl, so there is no way to supply a different API.
     */
    private CouponApi model = new CouponApiImpl();

    @Override
    public void start() {
        if (TextUtils.isEmpty(mvpView.getToken())) {
            mvpView.navigateToLogin();
        } else {
            loadTokenList();
        }
    }

    //加载可用的优惠券
    public void loadTokenList() {
        // Errors are reported as first-page load failures.
        model.fetchAvailableCoupons(mvpView.getToken(), new Subscriber<List<Voucher>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.onLoadFirstPageError(e.getMessage());
                }
            }

            @Override
            public void onNext(List<Voucher> tokenListResult) {
                if (isViewAttached()) {
                    mvpView.showCoupons(tokenListResult);
                }
            }
        });
    }

    //加载已用优惠券列表
    public void refreshTokenList() {
        // Used coupons are appended and their errors reported as load-more failures, so the view
        // treats them like a following page.
        model.fetchUsedCoupons(mvpView.getToken(), new Subscriber<List<Voucher>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.onLoadMoreError(e.getMessage());
                }
            }

            @Override
            public void onNext(List<Voucher> tokenListResult) {
                if (isViewAttached()) {
                    mvpView.appendCoupons(tokenListResult);
                }
            }
        });
    }
}
