/*
 * Presents a paged gold-to-voucher list and voucher redemption, sending requests through the
 * request object and passing each result to the view. The page field is shared by refresh and
 * load-more: refreshView resets it to 1, and loadData advances it before each request. Every
 * callback checks isViewAttached before touching the view, because responses can arrive after the
 * view is gone.
 */
package unnamed;

public class GoldBeanPresenter extends ListPresenter<GoldBeanContract.GoldBeanView> {
    private RequestApi2 goldBeanModel = new UserServiceClient();
    /**
     * Page most recently requested; starts at 1 and never drops below 1, because the error path
     * only decrements when it is above 1.
     */
    private int page = 1;

    @Override
    public void refreshView() {
        page = 1;
        goldBeanModel.getGoldToCouponList(page, new ResultObserver<GoldVoucherBean>() {
            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showLoadError(e.getMessage());
                }
            }

            @Override
            public void onNext(GoldVoucherBean responseData) {
                onBeanLoaded(responseData);
            }

            public void onBeanLoaded(GoldVoucherBean myGoldBean) {
                if (isViewAttached()) {
                    mvpView.showBeanInfo(myGoldBean);
                    // Bean info is passed on even when it is null, but the voucher list is read
                    // only from a non-null bean.
                    if (myGoldBean != null) {
                        mvpView.showVoucherList(myGoldBean.getVoucherist());
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        page++;
        goldBeanModel.getGoldToCouponList(page, new ResultObserver<GoldVoucherBean>() {
            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // Steps back so the next loadData retries the failed page: if page 3 fails,
                    // page returns to 2 and the next call requests 3 again. This happens only
                    // while the view is attached.
                    if (page > 1) {
                        page--;
                    }
                    mvpView.showLoadMoreError(e.getMessage());
                }
            }

            @Override
            public void onNext(GoldVoucherBean responseData) {
                onBeanLoaded(responseData);
            }


            public void onBeanLoaded(GoldVoucherBean myGoldBean) {
                if (isViewAttached() && myGoldBean != null) {
                    mvpView.showMoreVouchers(myGoldBean.getVoucherist());
                }
            }

        });
    }

    public void redeemVoucher(String voucherid) {
        if (isViewAttached()) {
            // The loading indicator is shown before the request and is hidden in both the error
            // callback and the success callback.
            mvpView.showLoading();
        }
        goldBeanModel.exchangeCoupon(voucherid, new ResultObserver<String>() {
            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(String responseData) {
                onRedeemed(responseData);
            }

            public void onRedeemed(String gold) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showRedeemed(gold);
                }
            }

        });
    }
}
