package com.valtelin.huifenxiang.order;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseResponse;
import unnamed.BaseService;
import unnamed.ChargeResult;
import unnamed.CommentBody;
import rx.Observable;
import unnamed.Order;
import unnamed.OrderCountBean;
import unnamed.PayRequest;
import okhttp3.RequestBody;
import unnamed.SubOrderResult;

public class OrderService extends BaseService {

    /**
     * Every call posts to the same server.do endpoint, and the type query parameter selects the
     * operation.
     */
    public interface OrderApi {
        @Data("orderlist")
        @POST("server.do?type=order_list")
        Observable<List<Order>> getOrderList(@Body RequestBody body);

        @POST("server.do?type=sub_order")
        Observable<SubOrderResult> subOrder(@Body PayRequest request);

        @POST("server.do?type=cancel_order")
        Observable<BaseResponse> cancel(@Body RequestBody body);

        @POST("server.do?type=receipt")
        Observable<BaseResponse> receipt(@Body RequestBody body);

        @POST("server.do?type=comment_commit")
        Observable<BaseResponse> commentCommit(@Body CommentBody body);

        @POST("server.do?type=get_charge")
        Observable<ChargeResult> getCharge(@Body RequestBody body);

        @POST("server.do?type=order_count")
        Observable<OrderCountBean> getOrderCount(@Body RequestBody body);

        @POST("server.do?type=report_paid")
        Observable<BaseResponse> reportPaid(@Body RequestBody body);
    }

    /**
     * Builds a proxy on the shared retrofit instance from BaseService; each call returns a new
     * proxy.
     */
    public static OrderApi getInstance() {
        return retrofit.create(OrderApi.class);
    }

}
