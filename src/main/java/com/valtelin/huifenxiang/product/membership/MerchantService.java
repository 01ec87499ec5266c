/*
 * Gives out one shared MerchantApi, created through ServiceFactory on first request, for the
 * merchant list, merchant SKU list and SKU detail calls.
 */
package com.valtelin.huifenxiang.product.membership;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.MerchantInfo;
import okhttp3.RequestBody;
import unnamed.SkuInfo;
import unnamed.SkuInfo3;
import rx.Observable;

public class MerchantService extends BaseService {
    private static MerchantApi merchantApi;

    /**
     * Creates the API on the first call, stores it in the static field and returns that same
     * instance afterwards.
     */
    public static MerchantApi getInstance() {
        if (merchantApi == null) {
            merchantApi = ServiceFactory.create(MerchantApi.class);
        }
        return merchantApi;
    }

    /**
     * Every call posts a RequestBody to server.do, and the type query parameter selects the
     * operation.
     */
    public interface MerchantApi {
        /**
         * The two list calls carry a Data annotation naming merchantlist or skulist; getSkuDetail
         * has none.
         */
        @Data("merchantlist")
        @POST("server.do?type=get_merchant_list")
        Observable<List<MerchantInfo>> getMerchantList(
                @Body RequestBody body);

        @Data("skulist")
        @POST("server.do?type=get_merchant_sku_list")
        Observable<List<SkuInfo>> getMerchantSkuList(
                @Body RequestBody body);

        @POST("server.do?type=membership_sku_detail")
        Observable<SkuInfo3> getSkuDetail(@Body RequestBody body);
    }
}
