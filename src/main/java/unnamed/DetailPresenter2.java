/*
 * Presenter that fetches an order's detail and cancels the order, both keyed by the order number
 * and token read from the attached view. loadDetail stores the fetched detail in detailBean, which
 * getDetailBean later returns, so that getter gives null until a fetch has been delivered while a
 * view was attached. Each callback checks isViewAttached before touching the view, so results that
 * arrive after detach are dropped.
 */
package unnamed;

import rx.Subscriber;

public class DetailPresenter2 extends BasePresenter<OrderContract.InterestOrderView> {

    private InterestDetail detailBean;
    private RequestApi requestApi = new OrderDataSource2();

    public void loadDetail() {
        requestApi.getOrderDetail(mvpView.getOrderNo(), mvpView.getToken(), new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The subscriber is raw, so the emitted item is cast here, and an item of any
                // other type would throw ClassCastException.
                handleDetail((InterestDetail) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    mvpView.setOrderNo(throwable.getMessage());
                }
            }

            public void handleDetail(InterestDetail data) {
                if (isViewAttached()) {
                    detailBean = data;
                    mvpView.showDetail(data);
                }
            }
        });
    }

    public InterestDetail getDetailBean() {
        return detailBean;
    }

    public void submit() {
        // A new OrderApiImpl is built on every call instead of reusing requestApi, and the outcome
        // goes to showBaseResponse or showError.
        new OrderApiImpl().cancelOrder(mvpView.getOrderNo(), mvpView.getToken(),
                new ResultObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResponse) o);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isViewAttached()) {
                            mvpView.showError(throwable.getMessage());
                        }
                    }

                    public void handleResult(BaseResponse result) {
                        if (isViewAttached()) {
                            mvpView.showBaseResponse(result);
                        }
                    }
                });
    }
}
