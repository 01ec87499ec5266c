/*
 * Creates the repository on first use, shows loading and sends the view's parameters to changePwd.
 * An error's message goes to setSessionId and a successful response's message goes to setUserId,
 * each only while the view is attached.
 */
package unnamed;

public class DataPresenter2 extends BasePresenter<RequestContract.ParamRequest> {
    private PayApi model;

    public void loadData() {
        if ( model==null){
            model=new AccountRepository();
        }
        mvpView.showLoading();
        model.changePwd(mvpView.getParams(), new ResultObserver<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                if (isViewAttached()){
                    mvpView.setSessionId(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                handleResponse(response);
            }

            private void handleResponse(BaseResponse response) {
                if (isViewAttached()){
                    mvpView.setUserId(response.getMsg());
                }
            }
        });

    }

}
