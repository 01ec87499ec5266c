/*
 * Declares the system requests for push message details and app settings through SystemApi.
 * getSystemApi keeps no instance and calls ApiClient.create every time.
 */
package com.valtelin.huifenxiang.main.api;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.ChatMessage;
import rx.Observable;
import unnamed.SplashAdWrapper;
import okhttp3.RequestBody;

/**
 * 系统相关的API请求<p>
 * 包括推送信息，设置内容相关的网络请求
 */
public class SystemService extends BaseService {

    public static SystemApi getSystemApi() {
        return ApiClient.create(SystemApi.class);
    }

    /**
     * getPushMsgInfo posts to server.do with no type query, so only its body selects it, while
     * loadSettings uses type=settings.
     */
    public interface SystemApi {

        //获取系统推送的信息
        @POST("server.do")
        @Data("content")
        Observable<ChatMessage> getPushMsgInfo(@Body RequestBody body);

        //系统设置
        @POST("server.do?type=settings")
        @Data("paras")
        Observable<SplashAdWrapper> loadSettings(@Body RequestBody body);

    }
}
