/*
 * Declares the Retrofit endpoints for hotel search, hotel detail, tour detail and order
 * submission. Each call returns an RxJava Observable. All calls go through a single proxy that is
 * created on first use from BaseService's retrofit instance.
 */
package com.valtelin.huifenxiang.product.hotel;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.HotelDetailBean;
import unnamed.HotelInfo;
import unnamed.HotelOrder;
import unnamed.HotelSearchRequest;
import okhttp3.RequestBody;
import unnamed.SearchBody;
import unnamed.SectionData;
import unnamed.TourOrder;
import rx.Observable;

public class HotelService extends BaseService {
  private static HotelApi hotelApi;

  /**
   * Builds the proxy on the first call and returns that same instance on every later call.
   */
  public static HotelApi getInstance() {
    if (hotelApi == null) {
      hotelApi = retrofit.create(HotelApi.class);
    }
    return hotelApi;
  }

  public interface HotelApi {

    @Data("resultlist")
    @POST("server.do?type=hotel_search")
    Observable<List<SectionData<HotelInfo>>> search(@Body SearchBody body);

    /**
     * Returns a flat hotel list, while search returns hotels grouped in SectionData.
     */
    @Data("hotellist")
    @POST("server.do?type=hotel_search")
    Observable<List<HotelInfo>> searchHotel(@Body HotelSearchRequest body);

    /**
     * 获取酒店详情
     */
    @POST("server.do?type=hotel_detail")
    Observable<HotelDetailBean> getHotelDetail(@Body RequestBody body);

    /**
     * 获取跟团游详情
     */
    @POST("server.do")
    Observable<TourOrder> getTourDetail(@Body RequestBody body);

    /**
     * 提交订单
     */
    @POST("server.do")
    Observable<Object> subOrder(@Body HotelOrder body);

  }
}
