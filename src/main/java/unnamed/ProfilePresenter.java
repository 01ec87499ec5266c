package unnamed;

import retrofit2.converter.gson.ServerException;

/**
 * The washing pay code screen's presenter: asks the server for the order's pay code (the view's
 * getPhone() is the order number) and hands the answer to the view.
 */
public class ProfilePresenter extends BasePresenter<SettingsContract.View2> {
    /** The server's answer when the order's code has been used already. */
    public static final int CODE_USED = 3;

    private OrderApi2 model = new OrderApi2Impl();

    public void loadUserInfo() {
        if (!isViewAttached()) {
            return;
        }
        mvpView.setButtonEnabled(false);
        model.getWashingPayCode(mvpView.getPhone(), mvpView.getToken(), new ResultObserver<SettingsPresenter>() {
            @Override
            public void onNext(SettingsPresenter payCode) {
                if (isViewAttached()) {
                    mvpView.setButtonEnabled(true);
                    mvpView.setPresenter(payCode);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                mvpView.setButtonEnabled(true);
                if (e instanceof ServerException && ((ServerException) e).getRetCode() == CODE_USED) {
                    mvpView.showMessage(e.getMessage());
                    mvpView.showLoading9();
                } else {
                    mvpView.showMessage(e.getMessage());
                }
            }
        });
    }
}
