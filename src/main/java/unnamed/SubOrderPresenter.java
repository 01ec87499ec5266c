/*
 * Submits a sub-order whose request body comes from the attached view, through OrderApiImpl. It
 * reports the created order or the failure message back to the view. The view's attachment is
 * checked before the request and again in each callback, because the view may detach while the
 * request is still running.
 */
package unnamed;

public class SubOrderPresenter extends BasePresenter<CareSubOrderContract.CareSubOrderContractView> {
    private FilmApi repository;

    public SubOrderPresenter() {
        repository = new OrderApiImpl();
    }

    public void loadSubOrder() {
        if (isViewAttached()) {
            // Loading starts only after the attachment check, so a detached view never begins the
            // request.
            mvpView.showLoading();
            repository.subOrder(mvpView.buildRequestBody(), new ResultObserver<SubOrderResult>() {
                @Override
                public void onNext(SubOrderResult subOrderResult) {
                    onSubOrderLoaded(subOrderResult);
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        mvpView.onOrderFailed(e.getMessage());
                    }
                }

                public void onSubOrderLoaded(SubOrderResult subOrderResult) {
                    if (isViewAttached()) {
                        mvpView.onOrderCreated(subOrderResult);
                    }
                }
            });
        }
    }
}
