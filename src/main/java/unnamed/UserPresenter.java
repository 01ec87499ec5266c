/*
 * Presenter for an Auth.AuthListener view that sends two requests, each using the view's session
 * id and token. loadUserInfo caches the returned ShopItem for getUserInfo and passes it to the
 * view. A server return code of 11 logs the view out. loadCoupons forwards a response to onLogin
 * and a failure message to showError. Each callback checks isViewAttached before it touches
 * mvpView.
 */
package unnamed;

import retrofit2.converter.gson.ServerException;

public class UserPresenter extends BasePresenter<Auth.AuthListener> {
    private OrderApi2 userModel;
    private ShopItem userInfo;
    private FilmApi couponModel;

    /**
     * Each presenter creates and owns its own pair of API implementations.
     */
    public UserPresenter() {
        userModel = new OrderApi2Impl();
        couponModel = new OrderApiImpl();
    }

    public void loadUserInfo() {
        // When no view is attached, no request is sent at all.
        if (isViewAttached()) {
            userModel.getWashingOrderDetail(mvpView.getSessionId(), mvpView.getToken(), new ResultObserver<ShopItem>() {

                public void onNext(ShopItem bean) {
                    handleUserInfo(bean);
                }

                @Override
                public void onError(Throwable e) {
                    // The view may have detached while the request was in flight, so errors
                    // arriving after that are dropped.
                    if (isViewAttached()) {
                        // Return code 11 means the session is no longer valid
                        if (e instanceof ServerException &&
                                ((ServerException) e).getRetCode() == 11) {
                            mvpView.logout();
                        } else {
                            // Any other failure, including one that is not a ServerException,
                            // hands its message to setToken.
                            mvpView.setToken(e.getMessage());
                        }
                    }
                }

                public void handleUserInfo(ShopItem bean) {
                    if (isViewAttached()) {
                        // Cached before the view is notified, so getUserInfo already returns it
                        // inside onAuthResult. It stays null until the first success, and an error
                        // leaves the previous value in place.
                        userInfo = bean;
                        mvpView.onAuthResult(bean);
                    }
                }
            });
        }
    }

    public ShopItem getUserInfo() {
        return userInfo;
    }
    public void loadCoupons() {
        couponModel.cancelOrder(mvpView.getSessionId(),
                mvpView.getToken(),
                new ResultObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            mvpView.showError(e.getMessage());
                        }
                    }

                    public void handleResponse(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            mvpView.onLogin(baseResponse);
                        }
                    }
                });
    }

}
