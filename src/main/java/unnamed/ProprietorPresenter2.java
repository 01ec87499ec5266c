/*
 * Runs three requests through the model for the id fixed at construction: follow, unfollow and a
 * status query. Each shows the loading indicator first, then hides it and reports either the
 * result or the error message to the view. Callbacks touch the view only while isViewAttached is
 * true, since a reply can arrive after the screen has gone.
 */
package unnamed;

public class ProprietorPresenter2 extends BasePresenter<FormContract.FormView> {

    private String proprietorId;

    private ProprietorModel model;

    ProprietorPresenter2(String userId) {
        this.proprietorId = userId;
        model = new FollowModel();
    }

    public void fetchProfile() {
        mvpView.showLoading();
        // The reply is cast to BaseResponse and its message is shown as a warning; any other reply
        // type throws ClassCastException.
        model.follow(proprietorId, new ResultObserver() {
            @Override
            public void onNext(Object basikResponse) {
                handleResponse((BaseResponse) basikResponse);
            }

            @Override
            public void onError(Throwable t) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showError(t.getMessage());
                }
            }

            void handleResponse(BaseResponse response) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showWarning(response.getMsg());
                }
            }

        });
    }

    public void saveProfile() {
        mvpView.showLoading();
        // This follows the same flow as fetchProfile but through unfollow, and the reply's message
        // goes to showMessage instead of showWarning.
        model.unfollow(proprietorId, new ResultObserver() {
            @Override
            public void onNext(Object basikResponse) {
                handleResponse((BaseResponse) basikResponse);
            }

            @Override
            public void onError(Throwable t) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showError(t.getMessage());
                }
            }

            void handleResponse(BaseResponse response) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showMessage(response.getMsg());
                }
            }

        });
    }

    public void checkStatus() {
        mvpView.showLoading();
        model.getFollowStatus(proprietorId, new ResultObserver() {

            @Override
            public void onNext(Object basikResponse) {
                // Here the reply must be an Integer, which is passed to setProgress as the status.
                handleStatus((Integer) basikResponse);
            }

            @Override
            public void onError(Throwable t) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showError(t.getMessage());
                }
            }

            void handleStatus(Integer status) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.setProgress(status);
                }
            }

        });
    }

}
