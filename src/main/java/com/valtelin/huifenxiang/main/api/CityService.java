/*
 * Declares the single city-list request, a POST to server.do with type=cities under the cities
 * @Data key. getCityApi keeps no instance and goes to ApiClient.create on every call.
 */
package com.valtelin.huifenxiang.main.api;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.CityBean;
import rx.Observable;
import okhttp3.RequestBody;

/**
 * 城市
 */

public class CityService extends BaseService {

    public static CityApi getCityApi() {
        return ApiClient.create(CityApi.class);
    }

    public interface CityApi {
        //获得城市
        @POST("server.do?type=cities")
        @Data("cities")
        Observable<List<CityBean>> getCities(@Body RequestBody body);
    }
}
