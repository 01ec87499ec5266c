/*
 * Declares the Retrofit endpoints for search, order detail, apm detail and make_apm. Each one
 * posts a body to server.do, and the type query parameter picks the operation. getApi builds the
 * interface from the shared retrofit instance on its first call and returns that same instance
 * afterwards.
 */
package com.valtelin.huifenxiang.product.general;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.ApiObservable;
import unnamed.ApmDetailBean;
import unnamed.BaseResponse;
import unnamed.BaseService;
import unnamed.Interest;
import unnamed.InterestDetail;
import okhttp3.RequestBody;
import unnamed.SearchBody;
import unnamed.SectionData;

public class GeneralService extends BaseService {
    private static GeneralApi api;

    public static GeneralApi getApi() {
        if (api == null) api = retrofit.create(GeneralApi.class);
        return api;
    }

    public interface GeneralApi {
        /**
         * Only search carries a Data annotation, with the key resultlist; the other calls have
         * none.
         */
        @Data("resultlist")
        @POST("server.do?type=interest_search")
        ApiObservable<List<SectionData<Interest>>> search(
                @Body SearchBody requestBody
        );

        @POST("server.do?type=order_detail")
        ApiObservable<InterestDetail> getOrderDetail(
                @Body RequestBody requestBody2
        );

        @POST("server.do?type=apm_detail")
        ApiObservable<ApmDetailBean> getApmDetail(
                @Body RequestBody requestBody2
        );

        @POST("server.do?type=make_apm")
        ApiObservable<BaseResponse> makeApm(
                @Body RequestBody requestBody2
        );
    }
}
