/*
 * Holds the discovery endpoints. getDiscoveryApi builds the DiscoveryApi client through
 * ApiClient.create on its first call and returns that same instance afterwards. All three calls
 * POST to server.do, where the type query picks the operation and the caller supplies the whole
 * body.
 */
package com.valtelin.huifenxiang.discovery;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.Advertorial;
import unnamed.AuthorDetailBean;
import unnamed.BaseService;
import rx.Observable;
import okhttp3.RequestBody;

/**
 * 发现的api
 */

public class DiscoveryService extends BaseService {

    /**
     * Stays null until the first getDiscoveryApi call.
     */
    private static DiscoveryApi discoveryApi;

    public static DiscoveryApi getDiscoveryApi() {
        if (discoveryApi == null) {
            discoveryApi = ApiClient.create(DiscoveryApi.class);
        }
        return discoveryApi;
    }

    public interface DiscoveryApi {
        //发现的相关的内容
        @POST("server.do?type=all_discovery")
        @Data("classlist")
        Observable<List<Object>> getAllDiscovery(@Body RequestBody body);

        //某个类别的发现的列表
        @POST("server.do?type=discovery_list")
        @Data("advertoriallist")
        Observable<List<Advertorial>> getDiscoveryList(@Body RequestBody body);

        //发现作者的详情
        @POST("server.do?type=author_detail")
        Observable<AuthorDetailBean> getAuthorDetail(@Body RequestBody body);
    }
}
