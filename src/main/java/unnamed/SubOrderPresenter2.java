package unnamed;

import rx.Subscriber;

public class SubOrderPresenter2 extends BasePresenter<SubOrderContract.SubOrderView> {

    private FilmApi model = new OrderApiImpl();

    /**
     * A result may arrive after the view has detached. The isViewAttached checks drop it instead
     * of calling into a missing view.
     */
    public void loadSubOrders(PayRequest body) {
        model.submitRequest(body, new Subscriber<SubOrderResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(SubOrderResult subOrderResult) {
                if (isViewAttached()) {
                    mvpView.showSubOrders(subOrderResult);
                }
            }
        });
    }
}
