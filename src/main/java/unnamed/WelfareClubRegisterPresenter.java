/*
 * submit locks the form, shows loading and sends the application the view builds. Either answer
 * hides loading and reports to the view: the server's message on success, the error's message on
 * failure.
 */
package unnamed;

/**
 * Sends the welfare club application (welfare_club_apply upload) the form holds.
 */
public class WelfareClubRegisterPresenter extends BasePresenter<WelfareClubRegisterContract.View> {
    private final CouponModel model = new WelfareRepository();

    public void submit() {
        // Locking before sending keeps the form from being edited while the request runs.
        mvpView.setInputEnabled(false);
        mvpView.showLoading();
        model.submitWelfareApply(mvpView.createRequest(), new ResultObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                // If the view has detached, nothing is called, hideLoading included.
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.onSubmitSuccess(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.onSubmitFailed(e.getMessage());
                }
            }
        });
    }
}
