/*
 * Defines three POST calls to server.do, each chosen by its type query value. Each call takes a
 * caller-built RequestBody and returns an RxJava Observable of the parsed response, with the API
 * proxy made through ApiClient.
 */
package com.valtelin.huifenxiang.base.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.BaseResponse;
import unnamed.ProductInfo2;
import rx.Observable;
import okhttp3.RequestBody;
import unnamed.Product5;

public class AnalysisService extends BaseService {

  public static UrlApi createUrlApi() {
    return ApiClient.create(UrlApi.class);
  }

  public interface UrlApi {

    @POST("server.do?type=create_by_url") Observable<ProductInfo2> getWelfareInfoByUrl(
        @Body RequestBody body);

    @POST("server.do?type=get_disclose") Observable<Product5> getDiscloseInfo(
        @Body RequestBody body);

    @POST("server.do?type=add_voucher_by_url") Observable<BaseResponse> addVoucherByUrl(
        @Body RequestBody body);

  }
}
