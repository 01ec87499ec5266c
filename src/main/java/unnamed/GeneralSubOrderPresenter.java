/*
 * Fills an order screen in two independent steps: start() fetches the last logged-in account and
 * hands it to the view as a phone, and loadData() submits the body the view builds and reports
 * either the new order number or the failure message. Both paths check isViewAttached before
 * touching mvpView.
 */
package unnamed;

import rx.Subscriber;

public class GeneralSubOrderPresenter extends BasePresenter<Contract2.ContentView> {

    private FilmApi repository = new OrderApiImpl();

    @Override
    public void start() {
        // Errors from this fetch are dropped, so the view just never gets the info.
        new AccountRepository().getLastLogAccount(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                // The account stream's item is cast to String here, so it must be the phone text
                // itself.
                deliverResult((String) o);
            }

            public void deliverResult(String phone) {
                // Results can arrive after the view detaches, so every delivery checks first.
                if (isViewAttached()) {
                    mvpView.showPhone(phone);
                }
            }
        });
    }

    public void loadData() {
        // The body is taken from the view at the moment loadData is called.
        repository.subOrder(mvpView.createBody(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                deliverLoadResult((OrderResult) o);
            }

            @Override
            public void onError(Throwable t) {
                if (isViewAttached()) {
                    mvpView.onOrderFailed(t.getMessage());
                }
            }

            public void deliverLoadResult(OrderResult result) {
                if (isViewAttached()) {
                    mvpView.onOrderCreated(result.getOrderNo());
                }
            }
        });

    }
}
