/*
 * Declares the Retrofit endpoints for the selection home: a paged list read from the articlelist
 * field via @Data, and the ads, each a POST to server.do with a RequestBody.
 */
package com.valtelin.huifenxiang.selection.home;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.AdsBean;
import unnamed.BaseService;
import rx.Observable;
import okhttp3.RequestBody;
import unnamed.SelectionItem;

public class SelectionService extends BaseService {

    public static SelectionApi createSelectionApi() {
        // Builds a new proxy from the shared retrofit instance on each call.
        return retrofit.create(SelectionApi.class);
    }

    public interface SelectionApi {

        @POST("server.do?type=preferred_commend_list")
        @Data("articlelist")
        Observable<List<SelectionItem>> getSelectionList(@Body RequestBody body);

        @POST("server.do?type=selection_ads")
        Observable<AdsBean> getAds(@Body RequestBody body);


    }
}
