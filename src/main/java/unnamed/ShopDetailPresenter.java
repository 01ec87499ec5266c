/*
 * Loads an order detail for the attached view, keeps the last result, and builds appointment data
 * from it. loadDetail asks the request API using the view's order number and token; on success it
 * stores the detail, groups its non-expired coupons by status and passes both to the view.
 * buildAppointment reads the stored detail, so it is only usable after a successful load.
 * submitAppointment sends the order number and token through a separate API object and forwards
 * the response to the view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.Subscriber;

public class ShopDetailPresenter extends BasePresenter<ShoppingCartApi.Callback2> {

    private RequestApi requestApi;
    private InterestDetail shopDetail;

    public ShopDetailPresenter() {
        requestApi = new OrderDataSource2();
    }

    public void loadDetail() {
        requestApi.getOrderDetail(mvpView.getOrderNo(), mvpView.getToken(), new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable t) {
                // The view may have detached while the request was running, so every callback
                // rechecks before touching mvpView.
                if (isViewAttached()) {
                    mvpView.setToken(t.getMessage());
                }
            }

            @Override
            public void onNext(Object data) {
                // Assumes the request only delivers a InterestDetail. Any other type throws
                // ClassCastException.
                handleDetail((InterestDetail) data);
            }

            public void handleDetail(InterestDetail data) {
                if (isViewAttached()) {
                    shopDetail = data;
                    groupCoupons(data);
                    mvpView.onError(data);
                }
            }
        });
    }

    // Groups the coupons by status, leaving out expired ones
    private void groupCoupons(InterestDetail data) {
        if (data.getCoupons() != null) {
            // For example, statuses A, A, OUT_DATE, B give {A: [first, second], B: [fourth]}; a
            // null coupon list skips the view update entirely.
            Map<CouponStatus, List<Coupon>> groups = new HashMap<>();
            for (Coupon coupon : data.getCoupons()) {
                if (CouponStatus.OUT_DATE != coupon.getCouponStatus()) {
                    if (groups.get(coupon.getCouponStatus()) == null) {
                        groups.put(coupon.getCouponStatus(), new ArrayList<>());
                    }
                    groups.get(coupon.getCouponStatus()).add(coupon);
                }
            }
            mvpView.setCartItems(groups);
        }
    }

    public InterestDetail getShopDetail() {
        return shopDetail;
    }

    public ApmInfo buildAppointment() {
        ApmInfo bean = new ApmInfo();
        // Throws NullPointerException if no detail has loaded yet, because shopDetail starts null.
        bean.apmphone = shopDetail.getPhone();
        bean.apmuser = shopDetail.getUser();
        bean.apmshop = shopDetail.getShop();
        bean.apmshopid = shopDetail.getShopId();
        bean.apmtimedesc = shopDetail.getTimeDesc();
        return bean;
    }

    public void submitAppointment() {
        // Nothing is sent when no view is attached, since the order number and token come from the
        // view.
        if (isViewAttached()) {
            new OrderApiImpl().cancelOrder(mvpView.getOrderNo(), mvpView.getToken(), new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse) o);
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        mvpView.showError(e.getMessage());
                    }
                }

                public void handleResponse(BaseResponse baseResponse) {
                    if (isViewAttached()) {
                        mvpView.onCartLoaded(baseResponse);
                    }
                }
            });
        }
    }
}
