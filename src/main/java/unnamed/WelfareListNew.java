package unnamed;

import rx.Subscriber;

/**
 * The club's coupons a member may add to the welfare list (welfare_add_list); adding one
 * (add_voucher) marks its row received and tells the welfare home.
 */
public class WelfareListNew extends WelfarePagePresenter {

    @Override
    protected void request(int pageno, Subscriber subscriber) {
        model.loadWelfareAddList(pageno, subscriber);
    }

    @Override
    public void onPrepareShare(final WelfareListBean data) {
        mvpView.showLoading();
        model.addVoucher(data.getItemId(), new ResultObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                mvpView.hideLoading();
                data.setStatus(1);
                mvpView.onShareSuccess(data);
                mvpView.showError(response.getMsg());
                Ams.refresh();
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showMessage(e.getMessage());
                }
            }
        });
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
