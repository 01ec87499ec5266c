package unnamed;

import rx.Subscriber;
import rx.Subscription;

/**
 * The coupon and discount requests (CouponApiImpl): an order's discounts, a product's coupons, taking a coupon.
 */
public interface CouponApi {

    Subscription fetchAllDiscounts(PayParams body, Subscriber subscriber);

    Subscription fetchSkuDiscounts(PayParams body, Subscriber subscriber);

    void fetchAvailableCoupons(String token, Subscriber subscriber);

    void fetchSkuSupportCoupons(String token, ModuleType funcType, String skuid, Subscriber subscriber);

    /** A product's coupons, as the detail's coupon list names it. */
    default void fetchAvailableCoupons(String token, ModuleType funcType, String skuid, Subscriber subscriber) {
        fetchSkuSupportCoupons(token, funcType, skuid, subscriber);
    }

    void receiveCoupon(String token, String voucherId, Subscriber subscriber);

    void fetchUsedCoupons(String token, Subscriber subscriber);
}
