package unnamed;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.coupon.SkuCouponService;

import java.util.List;

import rx.Subscriber;

/**
 * The product coupons' data over SkuCouponService: receive a coupon, the free-coupon categories
 * and their pages.
 */
public class SkuCouponRequest {

    public void receiveSkuCoupon(String voucherId, Subscriber subscriber) {
        RequestHelper.subscribe(SkuCouponService.getApi().receiveSkuCoupon(
                RequestHelper.buildRequest(3706, "voucherid", voucherId)), subscriber);
    }

    public void getCategories(Subscriber<List<CouponCategory>> subscriber) {
        RequestHelper.subscribe(SkuCouponService.getApi().getCouponCategory(
                RequestHelper.buildRequest(3707, "cityid", App.getCityId())), subscriber);
    }

    public void loadCouponFreeList(String pageno, String classId, Subscriber subscriber) {
        RequestHelper.subscribe(SkuCouponService.getApi().getCouponFreeList(
                RequestHelper.buildRequest(3708, "pageno", pageno, "classid", classId,
                        "cityid", App.getCityId())), subscriber);
    }
}
