/*
 * loadDetail fetches the order. Its result is stored, shown with the coupons grouped by status,
 * and then used to ask for recommendations, which need the order's clsid and cpid. detail stays
 * null until a result arrives while the view is attached. getApmInfo reads detail, so it is only
 * usable after that.
 */
package unnamed;

import com.valtelin.huifenxiang.main.api.InterestService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * A paid order (PaidActivity): its detail (order_detail through OrderDataSource2), its coupons
 * grouped by status, then the interests recommended beside the one bought.
 */
public class PaidPresenter extends BasePresenter<PaidView.Callback> {
    private RequestApi requestApi = new OrderDataSource2();
    private InterestDetail detail;

    public void loadDetail() {
        // mvpView is read here with no attachment check, so loadDetail is called while the view is
        // attached.
        requestApi.getOrderDetail(mvpView.getOrderNo(), mvpView.getToken(), new Subscriber() {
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
            public void onNext(Object o) {
                if (isViewAttached()) {
                    // A result that arrives after the view has detached is dropped, and detail
                    // keeps its earlier value.
                    detail = (InterestDetail) o;
                    mvpView.showDetail(detail);
                    mvpView.showCoupons(groupCoupons(detail.getCoupons()));
                    // Recommendations wait for the detail because their request uses its clsid and
                    // cpid.
                    loadRecommends();
                }
            }
        });
    }

    /** Coupons by status, in the order the statuses first occur. */
    static Map<CouponStatus, List<Coupon>> groupCoupons(List<Coupon> coupons) {
        // The LinkedHashMap keeps statuses in the order they first appear. For example [A s1, B
        // s2, C s1] gives {s1:[A, C], s2:[B]}. A null or empty list gives an empty map.
        Map<CouponStatus, List<Coupon>> groups = new LinkedHashMap<>();
        if (coupons != null) {
            for (Coupon coupon : coupons) {
                if (groups.get(coupon.getCouponStatus()) == null) {
                    groups.put(coupon.getCouponStatus(), new ArrayList<Coupon>());
                }
                groups.get(coupon.getCouponStatus()).add(coupon);
            }
        }
        return groups;
    }

    private void loadRecommends() {
        // Request 21 takes clsid, cpid turned into text, and the view's city id.
        RequestHelper.subscribe(InterestService.getInterestApi().getRecommend(RequestHelper.buildRequest(21,
                "clsid", detail.getClsid(), "cpid", String.valueOf(detail.getCpid()), "cityid", mvpView.getCityId())),
                new ResultObserver<List<Interest>>() {
                    @Override
                    public void onNext(List<Interest> interests) {
                        if (isViewAttached()) {
                            mvpView.showRecommend(interests);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the recommendation section is hidden and no error is shown.
                        if (isViewAttached()) {
                            mvpView.hideRecommend();
                        }
                    }
                });
    }

    public InterestDetail getDetail() {
        return detail;
    }

    /** The order's appointment, for the appointment form. */
    public ApmInfo getApmInfo() {
        // Copies the five appointment fields into a new ApmInfo. A null detail (before any load)
        // throws here.
        ApmInfo info = new ApmInfo();
        info.apmphone = detail.apmphone;
        info.apmuser = detail.apmuser;
        info.apmshop = detail.apmshop;
        info.apmshopid = detail.apmshopid;
        info.apmtimedesc = detail.apmtimedesc;
        return info;
    }
}
