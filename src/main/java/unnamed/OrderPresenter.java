/*
 * An abstract order base that holds an order number and a FilmApi repository. fetchOrder calls the
 * repository's cancelOrder with the view's token, shows loading, and passes the response or error
 * to the view. cancelOrder and confirmReceipt are aliases for fetchOrder and release, and the two
 * getters delegate to getShop and getCoupons.
 */
package unnamed;

public abstract class OrderPresenter extends BasePresenter<OrderContract3.OrderView> implements OrderContract3.CouponListView {
    protected String orderNo;
    protected FilmApi repository;

    public OrderPresenter(String orderNo) {
        this.orderNo = orderNo;
        this.repository = new OrderApiImpl();
    }

    public void fetchOrder() {
        mvpView.showLoading();
        // The token is read from the view when the call is made, and both outcomes hide the
        // loading state only while the view is attached.
        repository.cancelOrder(orderNo, this.mvpView.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object result) {
                handleResponse((BaseResponse) result);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showError(e.getMessage());
                }
            }

            public void handleResponse(BaseResponse result) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showResult(result);
                }
            }
        });
    }

    /**
     * This is a no-op here, so confirmReceipt does nothing unless a subclass overrides release.
     */
    public void release() {

    }

    public String getOrderNo() {
        return orderNo;
    }

    /** SkuOrderDetailActivity's names: cancel is fetchOrder, confirming receipt is release. */
    public void cancelOrder() {
        fetchOrder();
    }

    public void confirmReceipt() {
        release();
    }

    public ModuleType getModuleType() {
        return getShop();
    }

    public java.util.List<OrderInterest> getOrderInterestList() {
        return getCoupons();
    }
}
