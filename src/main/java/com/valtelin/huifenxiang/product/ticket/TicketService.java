/*
 * Exposes the ticket-related HTTP calls through one shared TicketApi instance. getTicketApi()
 * creates it through ServiceFactory on first use and returns the cached instance afterwards. Each
 * interface method posts a body to server.do and returns an rx Observable of the decoded result.
 */
package com.valtelin.huifenxiang.product.ticket;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.SaleDate;
import unnamed.SectionData;
import unnamed.BaseResponse;
import unnamed.ProductDetail;
import unnamed.OrderParams;
import unnamed.ScenicListBody;
import unnamed.SearchBody;
import unnamed.OrderDetailBean;
import rx.Observable;
import okhttp3.RequestBody;
import unnamed.SalePlan;
import unnamed.Product4;

public class TicketService extends BaseService {
    /**
     * Null until the first getTicketApi() call; after that, every caller shares this one instance.
     */
    private static TicketApi ticketApi;

    public static TicketApi getTicketApi() {
        if (ticketApi == null) {
            ticketApi = ServiceFactory.create(TicketApi.class);
        }
        return ticketApi;
    }

    public interface TicketApi {

        /**
         * All endpoints share the path server.do and differ only in the type query parameter,
         * except subOrder, which sends no type.
         */
        @Data("prdlist")
        @POST("server.do?type=scenic_list")
        Observable<List<Product4>> getScenicSpotList(@Body ScenicListBody body);

        @Data("resultlist")
        @POST("server.do?type=scenic_search")
        Observable<List<SectionData<Product4>>> searchScenicSpotList(@Body SearchBody body);

        @POST("server.do?type=scenic_detail")
        Observable<ProductDetail> getScenicSpotDetail(@Body RequestBody body);

        @Data("datelist")
        @POST("server.do?type=sale_date_list")
        Observable<List<SaleDate>> getSaleDateList(@Body RequestBody body);

        @POST("server.do?type=sale_date_detail")
        Observable<SalePlan> getSaleDateDetail(@Body RequestBody body);

        @POST("server.do?type=ticket_order_detail")
        Observable<OrderDetailBean> getTicketOrderDetail(@Body RequestBody body);

        @POST("server.do?type=tiket_refund")
        Observable<BaseResponse> refund(@Body RequestBody body);

        /**
         * Typed as Object, so callers receive the response without a fixed model class.
         */
        @POST("server.do")
        Observable<Object> subOrder(@Body OrderParams sign);
    }
}
