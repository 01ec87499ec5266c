/*
 * Retrofit API for SKU coupons. getApi builds the SkuCouponApi proxy on first use from the
 * retrofit instance inherited from BaseService, then returns that same proxy. Each interface
 * method posts a RequestBody and returns an RxJava Observable of the parsed result.
 */
package com.valtelin.huifenxiang.coupon;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.BaseResponse;
import unnamed.Comment2;
import unnamed.CouponCategory;
import unnamed.CouponFreeBean;
import rx.Observable;
import unnamed.ProductSku;
import okhttp3.RequestBody;

public class SkuCouponService extends BaseService {

    /**
     * Shared by every caller, and null until the first getApi call.
     */
    private static SkuCouponApi api;

    public static SkuCouponApi getApi() {
        // Creation waits for the first call, so retrofit must be set up by then; later calls skip
        // create and return the cached proxy.
        if (api == null) {
            api = retrofit.create(SkuCouponApi.class);
        }
        return api;
    }

    /**
     * All calls POST to server.do and differ only in the type query parameter. The body is a
     * RequestBody each time.
     */
    public interface SkuCouponApi {
        //sku优惠券详情
        @POST("server.do?type=sku_coupon_detail")
        Observable<ProductSku> getSkuCouponDetail(@Body RequestBody requestBody);

        //领取sku优惠券
        @POST("server.do?type=receive_sku_coupon")
        Observable<BaseResponse> receiveSkuCoupon(@Body RequestBody requestBody);

        //优惠券商品详情_评价列表
        @POST("server.do?type=sku_coupon_comments")
        @Data("commlist")
        Observable<List<Comment2>> getSkuCouponComments(@Body RequestBody requestBody);

        //评价商品详情
        @POST("server.do?type=sku_post_comment")
        @Data("comment")
        Observable<Comment2> postComment(@Body RequestBody requestBody);

        //请求优惠券分类列表
        @POST("server.do?type=coupon_category")
        @Data("categorylist")
        Observable<List<CouponCategory>> getCouponCategory(@Body RequestBody body);

        //商品优惠券列表
        @POST("server.do?type=coupon_free_list")
        @Data("voucherlist")
        Observable<List<CouponFreeBean>> getCouponFreeList(@Body RequestBody body);

    }

}
