/*
 * Exposes the ad and home-content endpoints as AdApi; all are POSTs to server.do, told apart by
 * the type query.
 */
package com.valtelin.huifenxiang.main.api;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.FuncTypeRequest;
import unnamed.HomeContent;
import rx.Observable;
import unnamed.FilmItem;
import okhttp3.RequestBody;
import unnamed.HomeFunction;

/**
 * 系统广告相关接口
 */
public class AdService extends BaseService {


    /**
     * Keeps no field, so each call asks ApiClient.create for a client again instead of reusing
     * one.
     */
    public static AdApi getAdApi() {
        return ApiClient.create(AdApi.class);
    }

    /**
     * getAds takes a FuncTypeRequest body, not a raw RequestBody.
     */
    public interface AdApi {

        //获取全部广告内容
        @POST("server.do?type=all_ads")
        Observable<HomeContent> getAllAds(@Body RequestBody body);

        //获取热门电影
        @POST("server.do?type=hot_movie")
        @Data("filmlist")
        Observable<List<FilmItem>> getHotMovies(@Body RequestBody body);

        //获取广告
        @POST("server.do?type=ad")
        @Data("adlist")
        Observable<List<HomeFunction>> getAds(@Body FuncTypeRequest body);
    }
}
