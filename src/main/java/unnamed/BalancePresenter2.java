/*
 * Fetches the wallet balance with its lock status and hands the parsed total to the pay view.
 * loadBalance fills the shared balance and loaded flag, which the three query methods then read. A
 * manual load also drives the loading indicator, error text and the follow-up balance payment,
 * while a silent load only updates the balance.
 */
package unnamed;

public abstract class BalancePresenter2 extends BasePresenter<PayContract.PayViewListener>
        implements PayContract.PayPresenter {

    private boolean mBalanceLoaded;

    private RequestApi2 mBalanceModel;

    private AccountInfo mBalance;

    public BalancePresenter2() {
        mBalanceLoaded = false;
        mBalanceModel = new UserServiceClient();
    }

    /**
     * A true manual means the user asked for the load, so progress, errors and the pay step are
     * shown; false refreshes quietly.
     */
    public void loadBalance(final boolean manual) {
        if (manual) {
            mvpView.showLoading();
        }
        mBalanceModel.getWalletWithLockStatus(new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onResult((AccountInfo) o);
            }

            public void onResult(AccountInfo balanceBean) {
                if (isViewAttached()) {
                    mBalance = balanceBean;
                    mBalanceLoaded = true;
                    if (manual) {
                        mvpView.hideLoading();
                    }
                    // The total arrives as text and is parsed with 0.0 as the fallback passed to
                    // the parser.
                    double count = NumberUtils.parseDouble(
                            mBalance.getTotalbrokerage(), 0.0);
                    mvpView.updateBalance(count, manual);
                    if (manual) {
                        mvpView.payWithBalanceIfEnabled();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    if (manual) {
                        mvpView.showError(throwable.getMessage());
                        mvpView.hideLoading();
                    }
                    mBalanceLoaded = false;
                }
            }
        });
    }

    public boolean isBalanceLoaded() {
        return mBalanceLoaded;
    }

    public boolean isBalanceFrozen() {
        return null == mBalance ? false : mBalance.isBalanceLocked();
    }

    public String getBalanceNote() {
        return null == mBalance ? "" : mBalance.getLockMsg();
    }
}
