/*
 * Submits the view's data through the order API, showing loading while it runs and then the result
 * or the error text.
 */
package unnamed;

public class DataPresenter4 extends BasePresenter<ContractInterface.View2> {


    private FilmApi model = new OrderApiImpl();

    public void fetchData() {
        // Returns without showing loading unless the view reports complete input and is attached.
        if (!mvpView.isComplete() || !isViewAttached()) {
            return;
        }

        mvpView.showLoading();

        model.subOrder(mvpView.getData(), new ResultObserver() {
            @Override
            public void onNext(Object object) {
                handleResult((OrderResult) object);
            }

            @Override
            public void onError(Throwable e) {
                // The callbacks can arrive after the view detaches, so each one checks attachment
                // again before touching the view.
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showMessage(e.getMessage());
                }
            }

            public void handleResult(OrderResult result) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showResult(result);
                }

            }

        });


    }
}
