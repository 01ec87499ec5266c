package unnamed;

import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The welfare home's list: the member's own coupons (welfare_home). In edit mode the ticked ones are
 * deleted (delete_coupons); the list can be shared.
 */
public class CouponPresenter extends WelfarePagePresenter {

    @Override
    protected void request(int pageno, Subscriber subscriber) {
        model.loadWelfareHome(pageno, subscriber);
    }

    /** Deletes the ticked rows; the view then shows the rows left. */
    @Override
    public void onShareCancel() {
        final List<WelfareListBean> left = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (WelfareListBean bean : mvpView.getData()) {
            if (bean.isSelected()) {
                ids.add(bean.getId());
            } else {
                left.add(bean);
            }
        }
        mvpView.showLoading();
        model.deleteCoupons(TextUtils.join(",", ids), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.onNoSelect(left);
                }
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
    public boolean canShare() {
        return true;
    }

    @Override
    public OnekeyShare createShare() {
        return ShareHelper.createShare("我的福利券", "来惠分享领取我分享的优惠券", null, (String) null);
    }

    @Override
    public int getShareType() {
        return 4;
    }
}
