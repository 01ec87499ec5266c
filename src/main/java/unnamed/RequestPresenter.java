/*
 * Presenter that submits a GoldBeanRequest through AccountRepository's setPayPassword and relays
 * the outcome to the attached view. It shows loading before sending. On a response it hides
 * loading, shows the response message and signals success. On an error it hides loading and hands
 * the error to the view.
 */
package unnamed;

public class RequestPresenter extends BasePresenter<ContractMessages.OnStepChangedListener> {


    private PayApi useCase;

    public RequestPresenter() {

        useCase = new AccountRepository();
    }


    public void sendRequest(GoldBeanRequest requestBody) {
        // With no view attached, nothing is sent and no callback is registered.
        if (isViewAttached()) {

            mvpView.showLoading();
            useCase.setPayPassword(requestBody, new ResultObserver<BaseResponse>() {

                @Override

                public void onNext(BaseResponse data) {


                    handleResponse(data);

                }

                @Override
                public void onError(Throwable error) {

                    // The view can detach while the request is in flight, so attachment is checked
                    // again before touching it.
                    if (isViewAttached()) {
                        mvpView.hideLoading();

                        mvpView.onSubmitError(error);
                    }


                }

                public void handleResponse(BaseResponse data) {


                    if (isViewAttached()) {
                        mvpView.hideLoading();

                        // Any delivered response is treated as success: its message is shown and
                        // onSetSuccess follows without inspecting the response further.
                        mvpView.showError(data.getMsg());

                        mvpView.onSetSuccess();
                    }

                }
            });

        }
    }

}
