/*
 * Wraps the coupon calls of SkuCouponService. Each method builds a request with
 * RequestHelper.buildRequest from a numeric code and key/value pairs, sends the API's call through
 * RequestHelper.subscribe, and leaves the answer to the caller's Subscriber. getCategories and
 * loadCouponFreeList also send the current city from App.getCityId.
 */
package unnamed;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.coupon.SkuCouponService;

import java.util.List;

import rx.Subscriber;

/**
 * The product coupons' data over SkuCouponService: receive a coupon, the free-coupon categories
 * and their pages; the coupon detail, its comment pages and a new comment.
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

    /**
     * The page number arrives already as a string, unlike fetchCommentPage, which takes an int and
     * converts it with String.valueOf.
     */
    public void loadCouponFreeList(String pageno, String classId, Subscriber subscriber) {
        RequestHelper.subscribe(SkuCouponService.getApi().getCouponFreeList(
                RequestHelper.buildRequest(3708, "pageno", pageno, "classid", classId,
                        "cityid", App.getCityId())), subscriber);
    }

    /**
     * type is sent as its decimal string, and the detail is keyed by both the collected-coupon id
     * and the voucher id.
     */
    public void fetchDetail(String collectCouponId, String voucherId, int type, Subscriber subscriber) {
        RequestHelper.subscribe(SkuCouponService.getApi().getSkuCouponDetail(
                RequestHelper.buildRequest(3709, "collectcouponid", collectCouponId, "voucherid", voucherId,
                        "type", String.valueOf(type))), subscriber);
    }

    /**
     * Sends the same keys as fetchDetail plus pageno, so passing the same ids asks for comments on
     * the coupon whose detail was loaded.
     */
    public void fetchCommentPage(String collectCouponId, String voucherId, int type, int page, Subscriber subscriber) {
        RequestHelper.subscribe(SkuCouponService.getApi().getSkuCouponComments(
                RequestHelper.buildRequest(3710, "collectcouponid", collectCouponId, "voucherid", voucherId,
                        "type", String.valueOf(type), "pageno", String.valueOf(page))), subscriber);
    }

    /**
     * commentId and the new content go out alongside the same coupon keys and type as the detail
     * and comment calls.
     */
    public void postComment(String collectCouponId, String voucherId, String commentId, int type, String content,
                            Subscriber subscriber) {
        RequestHelper.subscribe(SkuCouponService.getApi().postComment(
                RequestHelper.buildRequest(3711, "collectcouponid", collectCouponId, "voucherid", voucherId,
                        "commentid", commentId, "type", String.valueOf(type), "content", content)), subscriber);
    }
}
