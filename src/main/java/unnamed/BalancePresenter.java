/*
 * Fetches the wallet's AccountInfo through UserServiceClient and hands the result, or the error
 * message, to the view; each callback first checks isViewAttached, so a reply that arrives after
 * the view detaches is dropped.
 */
package unnamed;

public class BalancePresenter extends BasePresenter<Callbacks2.Listener> {
    private UserServiceClient balanceModel;

    public BalancePresenter(){
        balanceModel = new UserServiceClient();
    }

    public void fetchBalance(){
        balanceModel.getWalletDes(new ResultObserver<AccountInfo>(){

            @Override
            public void onNext(AccountInfo balanceBean) {
                showBalance(balanceBean);
            }

            @Override
            public void onError(Throwable ex) {
                if(isViewAttached()){
                    // Only the message is passed on, and getMessage may be null for some
                    // throwables.
                    mvpView.showError(ex.getMessage());
                }
            }

            public void showBalance(AccountInfo balanceBean) {
                if(isViewAttached()){
                    mvpView.onResult(balanceBean);
                }
            }
        });
    }

}
