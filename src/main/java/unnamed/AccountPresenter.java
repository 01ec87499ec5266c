/*
 * Drives the change-phone screen: each action reads its input from the attached view, calls the
 * repository, and reports the message or error back to the view. Both actions share one lazily
 * created repository. Results arrive asynchronously, so every callback first checks that the view
 * is still attached before touching it.
 */
package unnamed;

import rx.Subscriber;

public class AccountPresenter extends BasePresenter<ChangePhoneContract.View> {

    private PayApi model;

    public void sendVerifyCode() {
        // The repository is created on first use and then reused by both actions.
        if (model == null) {
            model = new AccountRepository();
        }
        model.getVerifyCode(mvpView.getPhone(), 0,
                new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may have been detached while the request was in flight; calling
                        // it then is skipped.
                        if (isViewAttached()) {
                            mvpView.onSendCodeError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            mvpView.onSendCodeSuccess(baseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Despite its name, this submits the change-phone request using the parameters the view
     * supplies.
     */
    public void submitRegister() {
        if (model == null) {
            model = new AccountRepository();
        }

        model.changePhone(mvpView.getParams(),
                new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()){
                            mvpView.onChangeError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            mvpView.onChangeSuccess(baseResponse.getMsg());
                        }
                    }
                });
    }
}
