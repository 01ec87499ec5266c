/*
 * Holds the Retrofit interface for the JD endpoints and builds it lazily from the shared retrofit
 * instance in BaseService. Every call is a POST to server.do, and the type query parameter picks
 * the operation. The endpoints cover list, detail, freight, tracking, order detail and search, and
 * each returns an RxJava Observable.
 */
package com.valtelin.huifenxiang.product.jd;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.Brand;
import unnamed.ListBean;
import rx.Observable;
import unnamed.SearchBody;
import unnamed.Order3;
import unnamed.OrderTracking;
import okhttp3.RequestBody;
import unnamed.SectionData;
import unnamed.SkuInfo2;
import unnamed.SkuOrder;

public class JDService extends BaseService {
    static private JDApi api;

    static public JDApi getInstance() {
        // Created on the first call and reused afterwards; the check has no synchronization.
        if (null == api) {
            api = retrofit.create(JDApi.class);
        }
        return api;
    }

    public interface JDApi {
        @POST("server.do?type=jd_list")
        Observable<ListBean> getJDList(@Body RequestBody categoryCode);

        @POST("server.do?type=jd_detail")
        Observable<SkuInfo2> getJDDetail(@Body RequestBody skuId);

        /**
         * The freight reply has no declared model and comes back as a plain Object.
         */
        @POST("server.do?type=jd_freight")
        Observable<Object> getFreight(@Body SkuOrder skuId);

        @Data("orderlist")
        @POST("server.do?type=jd_track")
        Observable<List<OrderTracking>> getTrack(@Body RequestBody orderId);


        @POST("server.do?type=order_detail")
        Observable<Order3> getOrderDetail(@Body RequestBody orderId);

        @Data("resultlist")
        @POST("server.do?type=search_JD")
        Observable<List<SectionData<Brand>>> getSearchResult(@Body SearchBody searchRequest);
    }
}
