/*
 * Presenter that loads a movie-order detail and sends a summary call, driving the attached view
 * through callbacks. Both requests take the token and order number from mvpView. Each observer
 * checks isViewAttached before touching the view, so results that arrive after detachment are
 * dropped. The last loaded detail is cached for getDetail.
 */
package unnamed;

import retrofit2.converter.gson.ServerException;

public class OrderDetailPresenter3 extends BasePresenter<AccountApi.SessionListener> {
    private DetailApi detailApi = new MovieRepository();
    private MovieTicket detail;
    private FilmApi summaryApi = new OrderApiImpl();

    public OrderDetailPresenter3() {
    }

    public void loadDetail() {
        detailApi.loadOrderDetail(mvpView.getToken(), mvpView.getOrderNo(), new ResultObserver<MovieTicket>() {
            @Override
            public void onNext(MovieTicket detailBean) {
                handleDetail(detailBean);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // A ServerException with ret code 11 clears the session. Any other error
                    // message is passed to setToken as it stands.
                    if (e instanceof ServerException && ((ServerException) e).getRetCode() == 11) {
                        mvpView.clearSession();
                    } else {
                        mvpView.setToken(e.getMessage());
                    }
                }
            }

            private void handleDetail(MovieTicket detailBean) {
                if (isViewAttached()) {
                    showDetail(detailBean);
                }
            }
        });
    }

    private void showDetail(MovieTicket detail) {
        // The detail is cached before the switch so getDetail returns it even while the view
        // callbacks run.
        this.detail = detail;
        // PENDING_PAY refreshes, both closed states call onTokenExpired, and every other status,
        // including unlisted ones, calls onLoggedOut.
        switch (detail.getStatus()) {
            case PENDING_PAY:
                mvpView.refresh();

                break;
            case CLOSED_NOT_PAID:
            case CLOSED_PAID:
                mvpView.onTokenExpired();
                break;
            case PENDING_USE:
            case COMPLETED:
            case PENDING_CONFIRM:
                mvpView.onLoggedOut();
                break;
            default:
                mvpView.onLoggedOut();
                break;
        }

        // Runs after the switch for every status.
        mvpView.onDetailShown();
    }

    public MovieTicket getDetail() {
        return detail;
    }

    public void loadSummary() {
        // Calls cancelOrder with order number first and token second, the reverse of the
        // loadDetail argument order.
        summaryApi.cancelOrder(mvpView.getOrderNo(), mvpView.getToken(), new ResultObserver<BaseResponse>() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                handleSummary(baseResponse);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showError(e.getMessage());
                }
            }

            private void handleSummary(BaseResponse baseResponse) {
                if (isViewAttached()) {
                    mvpView.onSessionChanged(baseResponse);
                }
            }
        });

    }
}
