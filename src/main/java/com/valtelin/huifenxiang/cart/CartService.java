/*
 * Declares the Retrofit cart endpoints for listing, changing quantity, updating, adding and
 * reading the cart count. Each is a POST to server.do whose type query parameter selects the
 * operation. One CartApi proxy is built lazily and shared.
 */
package com.valtelin.huifenxiang.cart;

import retrofit2.converter.gson.Str;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseResponse;
import unnamed.BaseService;
import unnamed.CartRequest;
import okhttp3.RequestBody;
import rx.Observable;
import unnamed.OrderDetail;
import unnamed.ProductSkuRequest;

public class CartService extends BaseService {

  public interface CartApi {
    @POST("server.do?type=cart_list") Observable<OrderDetail> getCartList(@Body RequestBody cartListBody);

    @POST("server.do?type=change_num_cart") Observable<BaseResponse> changeNumRequest(@Body RequestBody numBody);

    @POST("server.do?type=update_cart") Observable<BaseResponse> updateData(@Body CartRequest updateBody);

    @POST("server.do?type=add_cart") Observable<BaseResponse> addCart(@Body ProductSkuRequest body);

    @Str("amount") @POST("server.do?type=brand_cart_num") Observable<String> getCartNum(@Body RequestBody body);
  }

  /**
   * Created on the first getApi call and reused afterwards.
   */
  private static CartApi apiInstance;

  public static CartApi getApi() {
    if (null == apiInstance) {
      apiInstance = RetrofitClient.create(CartApi.class);
    }
    return apiInstance;
  }
}
