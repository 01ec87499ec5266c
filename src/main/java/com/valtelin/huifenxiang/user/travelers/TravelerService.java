/*
 * Gives the traveler screens a Retrofit proxy for three POST endpoints. Each endpoint returns an
 * RxJava Observable of its parsed response. The proxy is built from the retrofit instance that
 * BaseService provides.
 */
package com.valtelin.huifenxiang.user.travelers;

import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.ApiResponse;
import rx.Observable;
import unnamed.TravelerList;
import unnamed.PassengerInfo;
import okhttp3.RequestBody;
import unnamed.Traveler;

public class TravelerService extends BaseService {
    /**
     * Cached proxy, built on the first getTravelerApi call and reused after that.
     */
    private static TravelerApi travelerApi;

    public static TravelerApi getTravelerApi() {
        if (travelerApi == null) {
            travelerApi = retrofit.create(TravelerApi.class);
        }
        return travelerApi;
    }

    /**
     * The list and detail calls select their endpoint with the type query. updateTraveler instead
     * posts a PassengerInfo body to bare server.do.
     */
    public interface TravelerApi {
        /**
         * 乘机人列表
         */
        @POST("server.do?type=my_travelers")
        Observable<TravelerList> getMyTravelers(@Body RequestBody rb);

        /**
         * 乘机人详情
         */
        @POST("server.do?type=traveler_detail")
        Observable<Traveler> getTravelerDetail(@Body RequestBody rb);

        /**
         * 更新乘机人
         */
        @POST("server.do")
        Observable<ApiResponse> updateTraveler(@Body PassengerInfo rb);
    }
}
