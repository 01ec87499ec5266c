/*
 * Declares the Retrofit endpoints for the care booking calendar and the appointment request, both
 * POSTing a request body to server.do with a type query, and builds them from the shared retrofit
 * instance.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseResponse;
import unnamed.BaseService;
import unnamed.DateCount;
import rx.Observable;
import okhttp3.RequestBody;

/**
 * 管爱惠服务相关
 */

public class CareService extends BaseService {

    public interface CareApi {
        //日历
        @POST("server.do?type=support_date")
        @Data("datelist")
        Observable<List<DateCount>> getSupportDate(@Body RequestBody body);

        //预约
        @POST("server.do?type=make_appointment")
        Observable<BaseResponse> makeApm(@Body RequestBody body);
    }

    public static CareApi createApi() {
        // Each call creates a new proxy, so callers may keep and reuse the result.
        return retrofit.create(CareApi.class);
    }
}
