/*
 * Implements RequestApi by building requests with RequestHelper, calling the GeneralService API,
 * rewriting each result in doOnNext before subscribers receive it, and subscribing through
 * RequestHelper. The order and appointment detail calls blank the codes of unusable coupons,
 * compute a per-coupon unit price, rewrite one status value, and go through RetryWithDelay on
 * error. makeApm delays its result. search keeps only the sections that match the requested
 * functype and emits the first section's items.
 */
package unnamed;

import android.text.TextUtils;

import com.valtelin.huifenxiang.product.general.GeneralService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class OrderDataSource2 implements RequestApi {


    @Override
    public void getOrderDetail(String orderNo, String token, Subscriber subscriber) {
        // Request code 22 takes alternating key and value strings. The bean is changed in place
        // before the subscriber sees it, and retryWhen can re-issue the request, which re-runs
        // this processing.
        Observable<InterestDetail> detailObservable = GeneralService.getApi().getOrderDetail(RequestHelper
                .buildRequest(22, new String[]{"orderno", orderNo, "token", token})
        ).doOnNext(new Action1<InterestDetail>() {
            @Override
            public void call(InterestDetail orderDetailBean) {
                handleOrderDetail(orderDetailBean);

            }

            public void handleOrderDetail(InterestDetail orderDetailBean) {
                // prepare() runs before any status or coupon field is read.
                orderDetailBean.prepare();

                //未支付且剩余失败次数小于3次，为支付失败
                if (orderDetailBean.getStatus() == OrderStatus.PENDING_PAY && orderDetailBean.getPayAttempts() < 3)
                    orderDetailBean.setStatus(OrderStatus.CLOSED_NOT_PAID);

                //预先判断优惠券是否过期
                if (orderDetailBean.getCoupons() != null && orderDetailBean.getCoupons().size() > 0) {

                    // updateCouponStatus refreshes each coupon first. For an order just marked
                    // CLOSED_NOT_PAID, the coupon is then forced to OUT_DATE. OUT_DATE and UNKNOWN
                    // coupons get their code, password and QR code blanked; all others are skipped
                    // by the continue.
                    for (Coupon coupon : orderDetailBean.getCoupons()) {
                        coupon.updateCouponStatus();
                        if (orderDetailBean.getStatus() == OrderStatus.CLOSED_NOT_PAID)
                            coupon.setCouponStatus(CouponStatus.OUT_DATE);


                        if (coupon.getCouponStatus() != CouponStatus.OUT_DATE && coupon.getCouponStatus() != CouponStatus.UNKNOWN)
                            continue;
                        //优惠券过期, 将相应信息设置为空
                        coupon.setCouponno("");
                        coupon.setCouponpw("");
                        coupon.setQrcode("");
                    }

                }

                // The price is split across the coupons; for example, a price of 90 with 3 coupons
                // gives 30. A null or empty coupon list keeps the whole price and avoids dividing
                // by zero.
                int len;
                if (orderDetailBean.getCoupons() == null)
                    len = 0;
                else len = orderDetailBean.getCoupons().size();

                orderDetailBean.setUnitPrice(len > 0 ? orderDetailBean.getPrice() / len : orderDetailBean.getPrice());

                // Calling equals on the constant tolerates a null sub-status, and
                // TextUtils.isEmpty treats both null and "" as no shop.
                if ("UNCON".equals(orderDetailBean.getSubStatus())
                        && TextUtils.isEmpty(orderDetailBean.getShopId())) {

                    //状态为UNCON且没有门店的订单作未制作处理
                    orderDetailBean.setSubStatus("UNMAKE");
                }
            }
        }).retryWhen(new RetryWithDelay(5, 1000));
        RequestHelper.subscribe(detailObservable, subscriber);
    }

    @Override
    public void getApmDetail(String orderNo, String token, Subscriber subscriber) {
        Observable<ApmDetailBean> detailObservable = GeneralService.getApi().getApmDetail(RequestHelper
                .buildRequest(28, new String[]{"orderno", orderNo, "token", token})
        ).doOnNext(new Action1<ApmDetailBean>() {
            @Override
            public void call(ApmDetailBean orderDetailBean) {
                handleApmDetail(orderDetailBean);

            }

            // Same coupon and price handling as the order detail uses, but on public fields, and
            // no status forces coupons to OUT_DATE; each coupon keeps the result of
            // updateCouponStatus.
            public void handleApmDetail(ApmDetailBean orderDetailBean) {

                //预先判断优惠券是否过期
                if (orderDetailBean.cpnos != null && orderDetailBean.cpnos.size() > 0) {

                    for (Coupon coupon : orderDetailBean.cpnos) {
                        coupon.updateCouponStatus();


                        if (coupon.getCouponStatus() != CouponStatus.OUT_DATE && coupon.getCouponStatus() != CouponStatus.UNKNOWN)
                            continue;
                        //优惠券过期, 将相应信息设置为空
                        coupon.setCouponno("");
                        coupon.setCouponpw("");
                        coupon.setQrcode("");
                    }

                }

                int len;
                if (orderDetailBean.cpnos == null)
                    len = 0;
                else len = orderDetailBean.cpnos.size();

                orderDetailBean.unitprice = len > 0 ? orderDetailBean.price / len : orderDetailBean.price;

                if ("UNCON".equals(orderDetailBean.apmsts)
                        && TextUtils.isEmpty(orderDetailBean.apmshopid)) {

                    //状态为UNCON且没有门店的订单作未制作处理
                    orderDetailBean.apmsts = "UNMAKE";
                }
            }
        }).retryWhen(new RetryWithDelay(3, 800));
        RequestHelper.subscribe(detailObservable, subscriber);
    }

    @Override
    public void makeApm(Map<String, String> params, Subscriber subscriber) {
        // Request code 29 is built from the caller's map as given. RxJava's delay shifts the value
        // and completion by 800 ms but passes errors through at once.
        Observable<BaseResponse> observable = GeneralService.getApi().makeApm(RequestHelper
                .buildRequest(29, params))
                .delay(800L, TimeUnit.MILLISECONDS);

        RequestHelper.subscribe(observable, subscriber);
    }


    @Override
    public Subscription search(final SearchBody searchBody, Subscriber subscriber) {
        // The SearchBody is passed to the API directly, without RequestHelper.buildRequest.
        Observable<List<Interest>> interestsObservable = GeneralService.getApi().search(searchBody)
                .doOnNext(new Action1<List<SectionData<Interest>>>() {
                    @Override
                    public void call(List<SectionData<Interest>> searchFuncBeen) {
                        handleSearchResult(searchFuncBeen);
                    }

                    /**
                     * 只保留与搜索类型一致的数据；数据为空时补一个空的第一项
                     */
                    public void handleSearchResult(List<SectionData<Interest>> searchFuncBeen) {

                        if (searchFuncBeen != null) {
                            // Removes sections whose functype differs from the request and gives
                            // kept sections with a null datalist an empty list, so the map step
                            // returns a list whenever a section survives.
                            Iterator<SectionData<Interest>> iterator = searchFuncBeen.iterator();
                            while (iterator.hasNext()) {
                                SectionData<Interest> bean = iterator.next();
                                if (bean.getFunctype() != searchBody.getFunctype()) {
                                    iterator.remove();
                                } else if (bean.getDatalist() == null) {
                                    bean.setDatalist(new ArrayList<Interest>());
                                }

                            }

                            // If every section was filtered out, an empty section is added so that
                            // get(0) in the map step does not fail.
                            if (searchFuncBeen.size() == 0) {
                                SectionData<Interest> bean = new SectionData<>();
                                bean.setDatalist(new ArrayList<Interest>());
                                searchFuncBeen.add(bean);
                            }
                        } else {
                            // This list only replaces the callback's own parameter; the map step
                            // still receives null and returns an empty list for that case itself.
                            searchFuncBeen = new ArrayList<>();
                            SectionData<Interest> bean = new SectionData<>();
                            bean.setDatalist(new ArrayList<Interest>());
                            searchFuncBeen.add(bean);
                        }

                    }

                }).map(new Func1<List<SectionData<Interest>>, List<Interest>>() {
                    @Override
                    public List<Interest> call(List<SectionData<Interest>> searchFuncBeen) {
                        return extractInterests(searchFuncBeen);

                    }

                    // Only the first section's items are emitted, so if several sections match the
                    // functype, the later ones are dropped.
                    public List<Interest> extractInterests(List<SectionData<Interest>> searchFuncBeen) {
                        if (searchFuncBeen == null)
                            return new ArrayList<Interest>();
                        return searchFuncBeen.get(0).getDatalist();

                    }
                });

        return RequestHelper.subscribe(interestsObservable, subscriber);
    }
}
