/*
 * Declares the search requests: hot keywords, the cp search itself and the filter options, all
 * POSTs to server.do. getInstance creates the SearchApi client through ApiClient.create on first
 * use and returns the same one after that.
 */
package com.valtelin.huifenxiang.main.api;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.CityItem;
import unnamed.Interest;
import rx.Observable;
import unnamed.CpRequest;
import unnamed.SearchParams;
import okhttp3.RequestBody;

/**
 * 搜索相关的网络请求
 */

public class SearchService extends BaseService {

    /**
     * Null until the first getInstance call.
     */
    private static SearchApi searchApi;

    public static SearchApi getInstance() {
        if (searchApi == null) {
            searchApi = ApiClient.create(SearchApi.class);
        }
        return searchApi;
    }

    /**
     * Hot keywords come back typed as CityItem under the wordlist key.
     */
    public interface SearchApi {
        //热词
        @POST("server.do?type=hot_search")
        @Data("wordlist")
        Observable<List<CityItem>> getHotKeys(@Body RequestBody body);

        //搜索
        @POST("server.do?type=cp")
        @Data("cplist")
        Observable<List<Interest>> search(@Body CpRequest body);

        //筛选项的内容
        @POST("server.do?type=filter_condition")
        @Data("resultmap")
        Observable<SearchParams> getFilterCondition(@Body RequestBody body);
    }
}
