/*
 * Declares the Retrofit HTTP endpoints for car-washing features and hands out one shared
 * implementation of them. Each call is a POST whose body is passed straight through. Most calls
 * pick their operation with the type query parameter on server.do, while getValidTicketCount posts
 * to server.do without one. Where @Data is present, it gives the converter a response field name.
 * getInstance builds the proxy on first use from the retrofit instance inherited from BaseService
 * and caches it.
 */
package com.valtelin.huifenxiang.product.washing;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.ApiObservable;
import unnamed.BaseService;
import unnamed.OrderInfo;
import unnamed.SearchBody;
import okhttp3.RequestBody;
import unnamed.SectionData;
import unnamed.SettingsPresenter;
import unnamed.Shop;
import unnamed.ShopDotBean;
import unnamed.ShopItem;
import unnamed.ValidTicketCountBean;
import unnamed.WashingBody;

public class WashingService extends BaseService {

    public interface WashingApi {
        //洗车产品列表接口
        @Data("shoplist")
        @POST("server.do?type=washing_list")
        ApiObservable<List<Shop>> getWashingList(@Body WashingBody washingBody);

        //洗车搜索接口
        @Data("resultlist")
        @POST("server.do?type=washing_search")
        ApiObservable<List<SectionData<Shop>>> search(@Body SearchBody request);

        /**
         * Uses the same SearchBody and resultlist field as search, but is posted with a different
         * type.
         */
        @Data("resultlist")
        @POST("server.do?type=sale_date_list")
        ApiObservable<List<SectionData<Shop>>> searchWashingList(@Body SearchBody request);

        //洗车订单详情
        @POST("server.do?type=washing_order_detail")
        ApiObservable<ShopItem> getWashingOrderDetail(@Body RequestBody detailBody);

        @POST("server.do?type=washing_shop_dot")
        ApiObservable<ShopDotBean> getWashingShopDot(@Body RequestBody detailBody);

        //洗车支付码
        @POST("server.do?type=washing_pay_code")
        ApiObservable<SettingsPresenter> getWashingPayCode(@Body RequestBody detailBody);

        //我的洗车记录
        @Data("cplist")
        @POST("server.do?type=my_washings")
        ApiObservable<List<OrderInfo>> getMyWashings(@Body RequestBody model);

        //洗车有效张数
        @POST("server.do")
        ApiObservable<ValidTicketCountBean> getValidTicketCount(@Body RequestBody ticketBody);
    }

    /**
     * Cached proxy; it stays null until the first getInstance call.
     */
    private static WashingApi api;

    public static WashingApi getInstance() {
        // Created on first use, then returned to every later caller.
        if (api == null) {
            api = retrofit.create(WashingApi.class);
        }
        return api;
    }
}
