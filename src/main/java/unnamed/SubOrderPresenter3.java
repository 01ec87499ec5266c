/*
 * Submits the order body the view builds, then passes the created order, or the failure's message
 * for a pay-fail dialog, back to the view.
 */
package unnamed;

import rx.Subscriber;

public class SubOrderPresenter3 extends BasePresenter<SubOrderContract.SubOrderView> {

    private FilmApi model = new OrderApiImpl();

    public void createOrder() {
        model.subOrder(mvpView.getSubOrderBody(), new Subscriber<SubOrderResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The answer can arrive after the screen has gone, so nothing is shown then.
                if (isViewAttached()) {
                    mvpView.showPayFailDialog(e.getMessage());
                }
            }

            @Override
            public void onNext(SubOrderResult subOrderResult) {
                if (isViewAttached()) {
                    mvpView.onOrderCreated(subOrderResult);
                }
            }
        });
    }
}
