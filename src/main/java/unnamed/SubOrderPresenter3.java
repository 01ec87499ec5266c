package unnamed;

/**
 * Submits the movie order (the seats already locked) and hands the result to pay.
 */
public class SubOrderPresenter3 extends BasePresenter<SubOrderContract.SubOrderView> {
    private final FilmApi model = new OrderApiImpl();

    public void createOrder() {
        if (!isViewAttached()) {
            return;
        }
        model.submitRequest(mvpView.getSubOrderBody(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                if (isViewAttached()) {
                    mvpView.onOrderCreated((OrderResult) o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showPayFailDialog(e.getMessage());
                }
            }
        });
    }
}
