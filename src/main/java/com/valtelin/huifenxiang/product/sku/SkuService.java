/*
 * Builds and keeps one Retrofit proxy for the order-detail endpoint.
 */
package com.valtelin.huifenxiang.product.sku;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.ApiObservable;
import unnamed.BaseService;
import unnamed.Order3;

public class SkuService extends BaseService {

    private static SkuSecurityApi securityApi;

    /**
     * The first call creates the proxy from the retrofit inherited from BaseService, and later
     * calls return that same one.
     */
    public static SkuSecurityApi createApi() {
        if (securityApi == null) {
            securityApi = retrofit.create(SkuSecurityApi.class);
        }
        return securityApi;
    }

    public interface SkuSecurityApi {
        /**
         * Posts the caller-built body to server.do with type set to order_detail.
         */
        @POST("server.do?type=order_detail")
        ApiObservable<Order3> getOrderDetail(@Body RequestBody body);
    }
}
