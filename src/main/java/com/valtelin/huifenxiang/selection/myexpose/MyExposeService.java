/*
 * Declares Retrofit endpoints for the "my expose" list and for one expose's detail, each POSTing a
 * raw request body to server.do; createApi builds the implementation through ApiClient.
 */
package com.valtelin.huifenxiang.selection.myexpose;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.Product3;
import unnamed.ExposeItem;
import rx.Observable;
import okhttp3.RequestBody;

public class MyExposeService extends BaseService {
    public interface MyExposeApi {
        @Data("exposelist")
        @POST("server.do?type=my_expose_list")
        Observable<List<ExposeItem>> getMyExposeList(@Body RequestBody body);

        @POST("server.do?type=my_expose_detail")
        Observable<Product3> getMyExposeDetail(@Body RequestBody body);
    }

    public static MyExposeApi createApi() {
        return ApiClient.create(MyExposeApi.class);
    }
}
