/*
 * Declares brand and order endpoints as Retrofit calls that return RxJava Observables, and hands
 * out one shared implementation. All requests are POSTs to server.do, distinguished by the type
 * query parameter.
 */
package com.valtelin.huifenxiang.product.brand;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.Brand;
import unnamed.BrandSkuInfo;
import rx.Observable;
import unnamed.Order2;
import unnamed.OrderTracking;
import okhttp3.RequestBody;
import unnamed.SearchBody;
import unnamed.SectionData;
import unnamed.SkuInfo3;

public class BrandService extends BaseService {

  /**
   * Created lazily by getInstance from the retrofit instance inherited from BaseService.
   */
  private static BrandApi api;

  public interface BrandApi {

    @POST("server.do?type=brand_list")
    Observable<BrandSkuInfo> getBrandList(@Body RequestBody body);

    @POST("server.do?type=brand_detail")
    Observable<SkuInfo3> getBrandDetail(@Body RequestBody body);

    @POST("server.do?type=search_brand")
    @Data("resultlist")
    Observable<List<SectionData<Brand>>> getSearchResult(@Body SearchBody searchBody);

    @POST("server.do?type=order_detail")
    Observable<Order2> getOrderDetail(@Body RequestBody requestBody);

    @POST("server.do?type=track")
    Observable<OrderTracking> getTrack(@Body RequestBody requestBody);

  }

  /**
   * The first call builds the API proxy, and later calls return that same instance.
   */
  public static BrandApi getInstance() {
    if (api == null) {
      api = retrofit.create(BrandApi.class);
    }
    return api;
  }
}
