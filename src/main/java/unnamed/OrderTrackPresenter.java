/*
 * loadTrack sends the view's token and session id to the repository. A result goes to setUserInfo
 * and an error message to setToken. Attachment is checked before the request and again in each
 * callback, because the view can detach while the request runs.
 */
package unnamed;

/**
 * Loads a brand order's delivery tracking for the tracking screen.
 */
public class OrderTrackPresenter extends BasePresenter<AuthContract.LoginView> {
    /**
     * Each presenter makes its own repository instance.
     */
    private final EventReporter repository = new BrandRefundRepository();

    public void loadTrack() {
        if (!isViewAttached()) {
            return;
        }
        repository.getTrack(mvpView.getToken(), mvpView.getSessionId(), new ResultObserver<OrderTracking>() {
            @Override
            public void onNext(OrderTracking tracking) {
                if (isViewAttached()) {
                    mvpView.setUserInfo(tracking);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.setToken(e.getMessage());
                }
            }
        });
    }
}
