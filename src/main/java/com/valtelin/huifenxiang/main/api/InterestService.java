/*
 * Gathers the requests for recommended deals, their details, shops, cities, comments, coupons and
 * refunds in InterestApi. getInterestApi builds the client once through ApiClient.create and
 * reuses it. Each call is a POST to server.do whose type query selects the operation. Most take a
 * caller-built RequestBody, while getInterest takes a CpRequest and mergeSearch a SearchBody.
 */
package com.valtelin.huifenxiang.main.api;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.converter.gson.Str;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseResponse;
import unnamed.BaseService;
import unnamed.CityBean;
import unnamed.CommentBean;
import unnamed.CpInfo;
import unnamed.CpRequest;
import unnamed.Interest;
import rx.Observable;
import okhttp3.RequestBody;
import unnamed.SearchBody;
import unnamed.ShopBean;

/**
 * 享受的内容的API
 * <p>
 * 包括 1：推荐享受的  2：享受相关的评论  3：获得折价券 4：申请退货
 */
public class InterestService extends BaseService {

    /**
     * Null until the first getInterestApi call; every later call returns this same object.
     */
    private static InterestApi interestApi;

    //利益兼得API
    public static InterestApi getInterestApi() {
        if (interestApi == null) {
            interestApi = ApiClient.create(InterestApi.class);
        }
        return interestApi;
    }

    public interface InterestApi {

        //利益兼得的推荐
        @POST("server.do?type=recommend")
        @Data("cplist")
        Observable<List<Interest>> getRecommend(@Body RequestBody body);

        //分类搜索利益兼得
        @POST("server.do?type=cp")
        @Data("cplist")
        Observable<List<Interest>> getInterest(@Body CpRequest body);

        //利益兼得详情,获取详情
        @POST("server.do?type=interest_detail")
        Observable<CpInfo> getInterestDetail(@Body RequestBody body);

        //适用的商户
        @POST("server.do?type=suitable_shops")
        @Data("shoplist")
        Observable<List<ShopBean>> getSuitableShops(@Body RequestBody body);

        //综合搜索
        @POST("server.do?type=merge_search")
        @Str("resultlist")
        Observable<String> mergeSearch(@Body SearchBody body);

        //获取评论
        @POST("server.do?type=comments")
        @Data("commlist")
        Observable<List<CommentBean>> getComments(@Body RequestBody body);

        //发表评论
        @POST("server.do?type=post_comment")
        Observable<BaseResponse> postComment(@Body RequestBody body);

        //领取折价券
        @POST("server.do?type=get_coupon")
        Observable<BaseResponse> gainCoupon(@Body RequestBody body);

        //适用的城市
        @POST("server.do?type=suitable_cities")
        @Data("cities")
        Observable<List<CityBean>> getSuitableCities(@Body RequestBody body);

        //申请退货
        @POST("server.do?type=refund")
        Observable<BaseResponse> refund(@Body RequestBody body);
    }
}
