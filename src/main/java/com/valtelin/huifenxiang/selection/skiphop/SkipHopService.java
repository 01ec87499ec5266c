/*
 * Declares the Retrofit endpoints for the skip-hop list and its categories. Both are POSTs to
 * server.do, told apart by the type query parameter, and each sends a body the caller builds.
 * getSelectionApi creates a new proxy from the shared retrofit on every call.
 */
package com.valtelin.huifenxiang.selection.skiphop;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import rx.Observable;
import okhttp3.RequestBody;
import unnamed.SiteInfoBean;
import unnamed.SkipHopItem;

public class SkipHopService extends BaseService {
    public static SelectionApi getSelectionApi() {
        return retrofit.create(SelectionApi.class);
    }

    public interface SelectionApi {

        @Data("skulist")
        @POST("server.do?type=ship_hop_list")
        Observable<List<SkipHopItem>> getSkipHopList(@Body RequestBody requestBody);


        @POST("server.do?type=ship_hop_category")
        Observable<SiteInfoBean> getSkipHopCategory(@Body RequestBody requestBody);

    }
}
