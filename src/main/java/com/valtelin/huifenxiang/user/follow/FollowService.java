/*
 * Declares the Retrofit endpoints for following merchants, plus a factory that builds them from
 * the retrofit instance inherited from BaseService. All three calls POST a RequestBody to
 * server.do and pick the operation through the type query parameter. @Str and @Data name the
 * response field each result is read from.
 */
package com.valtelin.huifenxiang.user.follow;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.converter.gson.Str;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.ApiObservable;
import unnamed.BaseResponse;
import unnamed.BaseService;
import unnamed.Merchant;
import okhttp3.RequestBody;

public class FollowService extends BaseService {

    /**
     * @return 创建关注的服务
     */
    public static ConcernApi createConcernApi() {
        // Retrofit builds a new proxy on each call; the proxy itself keeps no per-request state.
        return retrofit.create(ConcernApi.class);
    }

    public interface ConcernApi {

        /**
         * 获取主人的关注状态
         *
         * @param request 请求参数
         */
        @POST("server.do?type=follow_status")
        @Str("isfocus")
        ApiObservable<String> getFollowStatus(@Body RequestBody request);

        /**
         * 关注或取消
         *
         * @param request 请求参数
         */
        @POST("server.do?type=to_follow")
        ApiObservable<BaseResponse> toFollow(@Body RequestBody request);

        /**
         * 获取关注列表
         *
         * @param request 请求参数
         */
        @POST("server.do?type=follow_list")
        @Data("datalist")
        ApiObservable<List<Merchant>> getFollowList(@Body RequestBody request);
    }
}
