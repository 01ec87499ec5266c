/*
 * Loads seat-selection data for a show and caches it for getUserInfo, then locks the chosen seats.
 * The view's show id and token drive the load, and the view builds the order body for the lock.
 * Results reach the view only while it is attached.
 */
package unnamed;

import retrofit2.converter.gson.ServerException;

public class UserInfoPresenter extends BasePresenter<SeatSelectionContract.View> {

    private MovieShow2 userInfo;
    private DetailApi userInfoModel;

    public UserInfoPresenter() {
        userInfoModel = new MovieRepository();
    }

    /**
     * Reads mvpView before any attach check, so the view must be attached when this is called.
     */
    public void fetchUserInfo() {
        userInfoModel.loadSeatSelection(mvpView.getShowId(), mvpView.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                handleUserInfo((MovieShow2) o);
            }

            @Override
            public void onError(Throwable e) {
                {
                    if(isViewAttached()) {
                        if(e instanceof ServerException) {
                            // ret code 14 asks the user to log in again
                            if(((ServerException)e).getRetCode() == 14) {
                                mvpView.onFinishWithError(e.getMessage());
                            } else {
                                mvpView.showError(e.getMessage());
                            }
                        } else {
                            mvpView.showError(e.getMessage());
                        }
                    }
                }
            }

            public void handleUserInfo(MovieShow2 bean) {
                // Stamps the requested show id onto the result before caching it, even if the view
                // has since detached.
                bean.setShowid(mvpView.getShowId());
                userInfo = bean;
                if(isViewAttached()) {
                    mvpView.showMovieInfo();
                }
            }
        });

    }

    public MovieShow2 getUserInfo() {
        return userInfo;
    }

    public void updateUserInfo() {
        // A null body ends the call without showing loading or sending any request.
        ShowBooking body = mvpView.buildOrderBody();
        if (body != null) {
            mvpView.showLoading();
            userInfoModel.lockSeats(body, new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    handleUpdateResult((TicketOrderDetail) o);
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        // Any lock failure, server or otherwise, goes to the same dialog.
                        mvpView.showLockSeatsFailDialog(e.getMessage());
                    }
                }

                public void handleUpdateResult(TicketOrderDetail result) {
                    if (isViewAttached()) {
                        mvpView.onLockSeatsResult(result);
                    }
                }
            });
        }
    }

}
