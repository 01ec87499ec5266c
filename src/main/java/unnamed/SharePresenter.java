/*
 * Presenter for sharing an item, which first claims an SKU coupon for it. The user must be logged
 * in and the item must have an id. On success the server message is shown and onShareSuccess is
 * reported. On error the message is shown, and a server error with code 32 opens the bind dialog.
 * The share hooks default to doing nothing, null or false, and the share type is 4.
 */
package unnamed;

import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valtelin.huifenxiang.App;

import retrofit2.converter.gson.ServerException;

public abstract class SharePresenter extends ListPresenter<ShareContract.View> implements ShareContract.Presenter {

    public void onPrepareShare(WelfareListBean date){

    }
    public void onShareCancel(){

    }

    public OnekeyShare createShare() {
        return null;
    }

    public boolean canShare() {
        return false;
    }

    public boolean needLogin() {
        return false;
    }

    public int getShareType() {
        return 4;
    }

    private SkuCouponRequest dataSource = new SkuCouponRequest();
    public void share(final WelfareListBean data) {
        // A logged-out user is sent to login, and no request is made.
        if (!App.isLogin()) {
            mvpView.navigateToLogin();
            return;
        }

        String goodsId = data.getId();
        if (TextUtils.isEmpty(goodsId)) {
            // An empty id ends the call quietly, before any loading indicator is shown.
            return;
        }

        // This indicator is hidden in either callback, but only while the view is still attached.
        mvpView.showLoading();
        dataSource.receiveSkuCoupon(goodsId, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onResponse((BaseResponse) o);
            }

            @Override
            public void onError(Throwable throwable) {
                if (!isViewAttached()) {
                    return;
                }
                mvpView.hideLoading();
                mvpView.showError(throwable.getMessage());
                // Only a ServerException carries a return code; code 32 opens the bind dialog for
                // the same item.
                if(throwable instanceof ServerException){
                    ServerException exception=(ServerException)throwable;
                    if(exception.getRetCode() == 32){
                        mvpView.showBindDialog(data);
                    }
                }
            }

            public void onResponse(BaseResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                mvpView.hideLoading();
                // The server's message is shown through showError even when the request succeeds.
                mvpView.showError(response.getMsg());
                mvpView.onShareSuccess(data);
            }
        });
    }
}
