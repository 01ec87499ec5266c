/*
 * Presenter for a paged welfare coupon list. refreshView reloads page 1 and replaces the list,
 * while loadData fetches the next page and appends it. Both share the page counter and drop
 * results once the view has detached. It also maps coupon status codes to string resources and
 * reports the share type.
 */
package unnamed;

import com.valtelin.huifenxiang.R;

import java.util.List;

public class WelfareCouponPresenter extends SharePresenter {

    private CouponModel welfareModel;

    private int page;

    public WelfareCouponPresenter() {
        welfareModel = new WelfareRepository();
    }

    @Override
    public void refreshView() {
        page = 1;
        welfareModel.loadWelfareCommunityList(page, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onWelfareListLoaded((List<WelfareListBean>) o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showLoadError(e.getMessage());
                }
            }

            public void onWelfareListLoaded(List<WelfareListBean> welfareListBeanList) {
                if (isViewAttached()) {
                    mvpView.showWelfareList(welfareListBeanList);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The page is advanced before the request so that the request asks for the new number. On
        // failure it is stepped back, for example from 3 to 2, so the next loadData asks for 3
        // again.
        page++;
        welfareModel.loadWelfareCommunityList(page, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onWelfareListLoaded((List<WelfareListBean>) o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    if (page > 1) {
                        page--;
                    }
                    mvpView.showLoadMoreError(e.getMessage());
                }
            }

            public void onWelfareListLoaded(List<WelfareListBean> welfareListBeanList) {
                if (isViewAttached()) {
                    mvpView.appendWelfareList(welfareListBeanList);
                }
            }
        });
    }

    @Override
    public int getCouponStatusText(int sts) {
        // Codes 0 to 4 map to the can-get, gotten, past-due, checking and complete texts; any
        // other code returns 0, meaning no resource.
        int textRes = 0;
        switch (sts) {
            case 0:
                textRes = R.string.welfare_coupon_can_get;
                break;

            case 1:
                textRes = R.string.welfare_coupon_has_gotten;
                break;

            case 2:
                textRes = R.string.welfare_coupon_past_due;
                break;

            case 3:
                textRes = R.string.welfare_coupon_checking;
                break;

            case 4:
                textRes = R.string.welfare_coupon_get_complete;
                break;
        }
        return textRes;
    }

    @Override
    public boolean hasMore(int coupon) {
        // Only code 0 means no more; every other value, including unknown ones, counts as more
        // available.
        boolean hasMore = true;
        switch (coupon) {
            case 0:
                hasMore = false;
                break;
        }
        return hasMore;
    }

    @Override
    public int getShareType() {
        return 1;
    }
}
