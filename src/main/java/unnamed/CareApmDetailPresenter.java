package unnamed;

import rx.Subscriber;

/**
 * Loads one care appointment (apm_detail) for CareApmDetailActivity and keeps the last one shown.
 */
public class CareApmDetailPresenter extends BasePresenter<CareApmDetailContract.DetailView> {

    private RequestApi requestApi = new OrderDataSource2();
    private ApmDetailBean detailBean;

    /** Null until a detail has arrived while the view was attached. */
    public ApmDetailBean getDetailBean() {
        return detailBean;
    }

    public void requestDetail() {
        requestApi.getApmDetail(mvpView.getOrderNo(), mvpView.getToken(), new Subscriber<ApmDetailBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.onLoadError(e.getMessage());
                }
            }

            @Override
            public void onNext(ApmDetailBean bean) {
                if (isViewAttached()) {
                    detailBean = bean;
                    mvpView.fillForm(bean);
                }
            }
        });
    }
}
