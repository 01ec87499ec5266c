/*
 * Presenter that submits the parameters taken from the attached view through a lazily created
 * OrderDataSource2. It reports the response message as success or the exception message as
 * failure, but only while a view is still attached.
 */
package unnamed;

import rx.Subscriber;

public class ParamsPresenter extends BasePresenter<AppointContract.SubmitCallback> {

    private RequestApi requestApi;

    public void loadData() {
        // The data source is created on the first call and reused by later calls.
        if (requestApi == null) {
            requestApi = new OrderDataSource2();
        }
        requestApi.makeApm(mvpView.getParams_2(), new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse)o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    mvpView.onSubmitFailure(throwable.getMessage());
                }
            }

            public void handleResponse(BaseResponse response) {
                if (isViewAttached()) {
                    mvpView.onSubmitSuccess(response.getMsg());
                }
            }
        });
    }
}
