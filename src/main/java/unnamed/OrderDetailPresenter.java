/*
 * Loads an appointment detail for the view's current key and token, keeps it in detail, and pushes
 * both the coupons grouped by status and the whole bean to the view. getDetail and
 * createAppointBean read the stored bean, so they depend on a load having succeeded first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.Subscriber;

public class OrderDetailPresenter extends BasePresenter<CheckoutContract.CheckoutView> {

    private RequestApi requestApi = new OrderDataSource2();
    private ApmDetailBean detail;

    /**
     * Groups coupons into lists keyed by status, keeping their original order within each list;
     * nothing is sent to the view when cpnos is null.
     */
    private void groupCoupons(ApmDetailBean detail) {
        if (detail.cpnos != null) {
            Map<CouponStatus, List<Coupon>> dataMap = new HashMap<>();
            for (Coupon c : detail.cpnos) {
                if (dataMap.get(c.getCouponStatus()) == null) {
                    dataMap.put(c.getCouponStatus(), new ArrayList<Coupon>());
                }
                dataMap.get(c.getCouponStatus()).add(c);
            }
            mvpView.showGroupedItems(dataMap);
        }
    }

    public ApmDetailBean getDetail() {
        return detail;
    }

    public ApmInfo createAppointBean() {
        // Copies only the appointment contact, shop and time fields into a new ApmInfo.
        ApmInfo bean = new ApmInfo();
        bean.apmphone = detail.apmphone;
        bean.apmuser = detail.apmuser;
        bean.apmshop = detail.apmshop;
        bean.apmshopid = detail.apmshopid;
        bean.apmtimedesc = detail.apmtimedesc;
        return bean;
    }

    public void loadDetail() {
        requestApi.getApmDetail(mvpView.getCurrentKey(), mvpView.getToken(),
                new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            mvpView.setCurrentKey(e.getMessage());
                        }
                    }
                    @Override
                    public void onNext(Object o) {
                        handleDetail((ApmDetailBean) o);
                    }
                    public void handleDetail(ApmDetailBean bean) {
                        // Responses arriving after the view detached are dropped without storing
                        // them, so detail stays unchanged.
                        if (isViewAttached()) {
                            detail = bean;
                            groupCoupons(bean);
                            mvpView.onDataLoaded(bean);
                        }
                    }
                });
    }

}
