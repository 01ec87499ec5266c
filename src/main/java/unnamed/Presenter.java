/*
 * Drives the sign-up screen: it requests a verification code, registers an account or resets a
 * password, reading phone, password, code and other inputs from the attached view. The repository
 * is created lazily on first use and then reused by all three actions. Each asynchronous callback
 * checks isViewAttached again before touching the view, because the view may be gone by the time a
 * result arrives.
 */
package unnamed;

import com.valtelin.huifenxiang.App;
import rx.Subscriber;

public class Presenter extends BasePresenter<SignUpContract.SignUpView> {

    private PayApi dataManager;

    /**
     * Does nothing unless a view is attached. The loading indicator shown here is hidden in both
     * onError and onNext, and an error message goes to onCodeFailed.
     */
    public void requestVerifyCode() {
        if (isViewAttached()) {
            if (dataManager == null) {
                dataManager = new AccountRepository();
            }
            mvpView.showLoading();
            dataManager.getVerifyCode(mvpView.getPhone(), mvpView.getSignUpType(), new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        mvpView.hideLoading();
                        mvpView.onCodeFailed(e.getMessage());
                    }
                }

                @Override
                public void onNext(Object result) {
                    if (isViewAttached()) {
                        mvpView.hideLoading();
                        mvpView.onCodeSent();
                    }
                }
            });
        }
    }

    public void register() {
        if (dataManager == null) {
            dataManager = new AccountRepository();
        }
        // On success the result is cast to CustomerBean and stored through App.login with the
        // phone, and only then is onSignUpSuccess called.
        dataManager.signUp(mvpView.getPhone(), mvpView.getPassword(), mvpView.getVerifyCode(), mvpView.getInviteCode(), mvpView.getNickname(),
                new ResultObserver() {

                    @Override
                    public void onNext(Object custBean) {
                        onCustomerLoaded((CustomerBean) custBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            mvpView.onSignUpFailed(e.getMessage());
                        }
                    }

                    public void onCustomerLoaded(CustomerBean custBean) {
                        if (isViewAttached()) {
                            App.login(mvpView.getPhone(),custBean);
                            mvpView.onSignUpSuccess();
                        }
                    }
                });
    }


    public void login() {
        if (dataManager == null) {
            dataManager = new AccountRepository();
        }
        // Sends phone, new password and code to resetPasswd; the view hears back through the
        // password-reset callbacks, not the sign-up ones.
        dataManager.resetPasswd(mvpView.getPhone(), mvpView.getPassword(), mvpView.getVerifyCode(),
                new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            mvpView.onPasswordResetFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object registerResult) {
                        if (isViewAttached()) {
                            mvpView.onPasswordResetSuccess();
                        }
                    }
                });
    }
}
