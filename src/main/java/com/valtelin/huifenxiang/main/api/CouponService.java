/*
 * Groups the coupon requests in CouponApi, reached through getCouponApi. That method creates the
 * client through ApiClient.create once and hands back the same one later. Every method posts to
 * the bare server.do path with no type query, so the body the caller builds alone decides which
 * operation runs.
 */
package com.valtelin.huifenxiang.main.api;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseResponse;
import unnamed.BaseService;
import unnamed.CouponResult;
import rx.Observable;
import unnamed.PayParams;
import unnamed.Voucher;
import unnamed.CartItemBean;
import okhttp3.RequestBody;

/**
 * 优惠券相关的网络请求
 *
 */

public class CouponService extends BaseService {

    /**
     * Null until getCouponApi first runs.
     */
    private static CouponApi couponApi;

    public static CouponApi getCouponApi() {
        if (couponApi == null) {
            couponApi = ApiClient.create(CouponApi.class);
        }
        return couponApi;
    }

    /**
     * The volist calls return voucher lists, and exchange and receive return a BaseResponse. The
     * two PayParams calls return CouponResult, the second nesting a list of CartItemBean.
     */
    public interface CouponApi {

        //用户优惠券列表
        @POST("server.do")
        @Data("volist")
        Observable<List<Voucher>> getCoupons(@Body RequestBody body);

        //兑换优惠券
        @POST("server.do")
        Observable<BaseResponse> exchangeCoupon(@Body RequestBody body);

        //商品适用得优惠券
        @POST("server.do")
        @Data("volist")
        Observable<List<Voucher>> loadSkuSupportCoupon(@Body RequestBody body);

        //获取所有的优惠券
        @POST("server.do")
        Observable<CouponResult> loadAllDiscount(@Body PayParams body);

        //获取商品适用的优惠券
        @POST("server.do")
        Observable<CouponResult<List<CartItemBean>>> loadSkuSocketAndDiscount(@Body PayParams body);

        //领取指定优惠券
        @POST("server.do")
        Observable<BaseResponse> receiveCouponById(@Body RequestBody body);

    }
}
