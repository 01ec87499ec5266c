/*
 * Wraps the coupon endpoints of CouponService.getCouponApi() and hands each request, with the
 * caller's subscriber, to RequestHelper.subscribe. The two discount fetches retry through
 * RetryWithDelay(1, 300) and sort the returned coupon lists in doOnNext, so the subscriber only
 * sees sorted lists. Those two also return the Subscription, which the caller can use to cancel.
 * The other calls build their request with RequestHelper.buildRequest from a numeric code and
 * key/value pairs and return nothing; the coupon list and exchange calls fail if no response
 * arrives within 1000 ms.
 */
package unnamed;

import android.text.TextUtils;

import com.valtelin.huifenxiang.main.api.CouponService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class CouponApiImpl implements CouponApi {

    @Override
    public Subscription fetchAllDiscounts(PayParams body, final Subscriber subscriber) {
        // Sets the type on the caller's PayParams itself, so the passed object keeps this value
        // after the call.
        body.setType("3");
        return RequestHelper.subscribe(CouponService.getCouponApi()
                .loadAllDiscount(body)
                .retryWhen(new RetryWithDelay(1, 300))
                .doOnNext(new Action1<CouponResult>() {
                    @Override
                    public void call(CouponResult couponResult) {
                        sortCoupons(couponResult);
                    }

                    // Null lists are left as they are; non-null lists are sorted in place by the
                    // coupons' natural ordering.
                    public void sortCoupons(CouponResult orderDiscount) {
                        if (orderDiscount.getDiscountCoupons() != null) {
                            Collections.sort(orderDiscount.getDiscountCoupons());
                        }
                        if (orderDiscount.getCashCoupons() != null) {
                            Collections.sort(orderDiscount.getCashCoupons());
                        }
                    }
                }), subscriber);
    }

    @Override
    public Subscription fetchSkuDiscounts(PayParams body, final Subscriber subscriber) {
        return RequestHelper.subscribe(CouponService.getCouponApi()
                .loadSkuSocketAndDiscount(body)
                .retryWhen(new RetryWithDelay(1, 300))
                .doOnNext(new Action1<CouponResult<List<CartItemBean>>>() {
                    @Override
                    public void call(CouponResult<List<CartItemBean>> couponResult) {
                        prepareCoupons(couponResult);
                    }

                    // Sorts both lists as in fetchAllDiscounts, then fills each voucher's cart id
                    // list from its comma-separated cartids string.
                    public void prepareCoupons(CouponResult<List<CartItemBean>> orderDiscount) {
                        if (orderDiscount.getDiscountCoupons() != null) {
                            Collections.sort(orderDiscount.getDiscountCoupons());
                        }
                        if (orderDiscount.getCashCoupons() != null) {
                            Collections.sort(orderDiscount.getCashCoupons());
                        }

                        if (orderDiscount.getDiscountCoupons() != null) {
                            for (Voucher voBean : orderDiscount.getDiscountCoupons()) {
                                // Null or empty cartids give an empty ArrayList. Otherwise
                                // String.split drops trailing empty parts, so "a,b," gives [a, b]
                                // while "a,,b" gives [a, , b]. The Arrays.asList result is
                                // fixed-size, so it cannot be added to.
                                if (TextUtils.isEmpty(voBean.getCartids())) {
                                    voBean.setCartidList(new ArrayList<String>());
                                } else {
                                    String[] skuidArray = voBean.getCartids().split(",");
                                    voBean.setCartidList(Arrays.asList(skuidArray));
                                }
                            }
                        }

                        if (orderDiscount.getCashCoupons() != null) {
                            for (Voucher voBean : orderDiscount.getCashCoupons()) {
                                if (TextUtils.isEmpty(voBean.getCartids())) {
                                    voBean.setCartidList(new ArrayList<String>());
                                } else {
                                    String[] skuidArray = voBean.getCartids().split(",");
                                    voBean.setCartidList(Arrays.asList(skuidArray));
                                }
                            }
                        }
                    }
                }), subscriber);
    }

    @Override
    public void fetchAvailableCoupons(String token, Subscriber subscriber) {
        // Same request code as fetchUsedCoupons; the two differ only in the sts value.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sts", "1");
        // With no response within 1000 ms, timeout ends the stream and the subscriber gets a
        // TimeoutException in onError.
        RequestHelper.subscribe(CouponService.getCouponApi()
                .getCoupons(RequestHelper.buildRequest(300, params))
                .timeout(1000L, TimeUnit.MILLISECONDS), subscriber);
    }

    @Override
    public void fetchSkuSupportCoupons(String token, ModuleType funcType, String skuid, Subscriber subscriber) {
        // The array is read as alternating keys and values: token, skuid and functype from
        // funcType.stringValue().
        RequestHelper.subscribe(CouponService.getCouponApi().loadSkuSupportCoupon(
                RequestHelper.buildRequest(2134, new String[]{"token", token,
                        "skuid", skuid,
                        "functype", funcType.stringValue()})), subscriber);
    }

    @Override
    public void receiveCoupon(String token, String voucherId, Subscriber subscriber) {
        RequestHelper.subscribe(CouponService.getCouponApi()
                .receiveCouponById(RequestHelper.buildRequest(2133,
                        new String[]{"token", token, "voucherid", voucherId})), subscriber);
    }

    @Override
    public void fetchUsedCoupons(String token, Subscriber subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sts", "2");
        RequestHelper.subscribe(CouponService.getCouponApi()
                .getCoupons(RequestHelper.buildRequest(300, params))
                .timeout(1000L, TimeUnit.MILLISECONDS), subscriber);
    }

    /**
     * Numbers are sent as one string under the numbers key, with the same 1000 ms timeout as the
     * coupon lists.
     */
    public void exchangeCoupon(String token, String numbers, Subscriber subscriber) {
        RequestHelper.subscribe(CouponService.getCouponApi()
                .exchangeCoupon(RequestHelper.buildRequest(301, new String[]{"token", token, "numbers", numbers}))
                .timeout(1000L, TimeUnit.MILLISECONDS), subscriber);
    }
}
