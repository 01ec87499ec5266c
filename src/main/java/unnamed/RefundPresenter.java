/*
 * Submits a brand refund built from the view's request body and reports the result. A loading
 * indicator is shown before the call. Both onError and onNext hide it before showing a toast or
 * the success result, but only while the view is attached.
 */
package unnamed;

import rx.Subscriber;

public class RefundPresenter extends BasePresenter<RefundContract2.RefundView> {
    private EventReporter refundModel;

    public RefundPresenter() {
        refundModel = new BrandRefundRepository();
    }

    public void refund() {
        // If the view detaches before a response arrives, hideLoading is never called for this
        // request.
        mvpView.showLoading();
        refundModel.brandRefund(mvpView.createRequestBody(), new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showToast(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse bean) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showRefundSuccess(bean);
                }
            }
        });
    }

}
