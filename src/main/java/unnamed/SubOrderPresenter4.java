/*
 * Submits a sub-order request built by the view and shows the result or the error message on the
 * view. The API object is created on the first call and reused after that, and nothing is sent if
 * the view is detached when the method is called.
 */
package unnamed;

public class SubOrderPresenter4 extends BasePresenter<ContentContract.ContentView> {
    private FilmApi model;

    public void loadSubOrder(){
        if (model == null) {
            model = new OrderApiImpl();
        }
        if (isViewAttached()){
            model.subOrder(mvpView.getRequest(), new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    handleResult((SubOrderResult) o);
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()){
                        mvpView.showError13(e.getMessage());
                    }
                }

                public void handleResult(SubOrderResult subOrderResult) {
                    if (isViewAttached()){
                        mvpView.showResult(subOrderResult);
                    }
                }

            });
        }
    }

}
