package com.valtelin.huifenxiang.product.goldshopping;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.GoldShoppingDetail;
import rx.Observable;
import okhttp3.RequestBody;
import unnamed.GoldShoppingItem;

public class GoldShoppingService extends BaseService {

    private static ShoppingApi shoppingApi;

    public static ShoppingApi getShoppingApi() {
        // The API is created on first use and reused for every later call.
        if (shoppingApi == null) { shoppingApi = retrofit.create(ShoppingApi.class); }
        return shoppingApi;
    }

    /**
     * Both calls POST a RequestBody to server.do, and the type parameter selects the operation.
     * The list call yields only the skulist field.
     */
    public interface ShoppingApi {

        /**
         * 获取金鑫商城列表
         */
        @POST("server.do?type=gold_shopping_list")
        // 列表位于返回数据的skulist字段中，用@Data提取
        @Data("skulist")
        Observable<List<GoldShoppingItem>> getGoldShoppingList(@Body RequestBody body);

        /**
         * 获取金鑫商城商品详情
         */
        @POST("server.do?type=gold_shopping_detail")
        Observable<GoldShoppingDetail> getGoldShoppingDetail(@Body RequestBody body);

    }

}
