/*
 * Declares two Retrofit endpoints, one for low-price categories and one for low-price items; both
 * POST a raw request body to server.do and return an RxJava Observable of a list. getService
 * builds the implementation through ApiClient.
 */
package com.valtelin.huifenxiang.selection.lowPrice;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.LowPriceCategory;
import unnamed.LowPriceItem;
import rx.Observable;
import okhttp3.RequestBody;

public class LowPriceService extends BaseService {
    public interface LowPriceApi {
        @Data("classlist")
        @POST("server.do?type = low_price_category")
        Observable<List<LowPriceCategory>> getLowPriceCategory(@Body RequestBody requestBody);


        @Data("skulist")
        @POST("server.do?type = low_price_list")
        Observable<List<LowPriceItem>> getLowPriceList(@Body RequestBody requestBody);
    }

    public static LowPriceApi getService() {
        return ApiClient.create(LowPriceApi.class);
    }
}
