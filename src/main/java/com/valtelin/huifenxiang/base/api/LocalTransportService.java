/*
 * Declares multipart uploads to imgserver.do, each chosen by its type query value. All four calls
 * send the same leading cmd, version, platform and token parts, then their own form fields. Each
 * call ends with a PartMap for any further parts. Callers wrap every value in a RequestBody, and
 * each call returns an RxJava Observable of a BaseResponse.
 */
package com.valtelin.huifenxiang.base.api;

import java.util.Map;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import unnamed.BaseResponse;
import rx.Observable;
import unnamed.BaseService;
import okhttp3.RequestBody;

public class LocalTransportService extends BaseService {

  /**
   * Each call builds a Retrofit proxy for FileApi through ApiClient.
   */
  public static FileApi createFileApi() {
    return ApiClient.create(FileApi.class);
  }

  public interface FileApi {

    @Multipart @POST("imgserver.do?type=refund") Observable<BaseResponse> brandRefund(
        @Part("cmd") RequestBody cmd, @Part("version") RequestBody version,
        @Part("platform") RequestBody platform, @Part("token") RequestBody token,
        @Part("orderno") RequestBody orderNo, @Part("odid") RequestBody odid,
        @Part("refundprice") RequestBody refundPrice,
        @Part("refunddes") RequestBody refundDesc, @Part("phone") RequestBody phone,
        @PartMap Map<String, RequestBody> partMap);

    @Multipart @POST("imgserver.do?type=feedback") Observable<BaseResponse> feedback(
        @Part("cmd") RequestBody cmd, @Part("version") RequestBody version,
        @Part("platform") RequestBody platform, @Part("token") RequestBody token,
        @Part("message") RequestBody message, @Part("phone") RequestBody phone,
        @PartMap Map<String, RequestBody> partMap);

    /**
     * The picture list goes as one named part, separate from whatever parts the PartMap adds.
     */
    @Multipart @POST("imgserver.do?type=disclose_commit") Observable<BaseResponse> commitDisclose(
        @Part("cmd") RequestBody cmd, @Part("version") RequestBody version,
        @Part("platform") RequestBody platform, @Part("token") RequestBody token,
        @Part("url") RequestBody url, @Part("name") RequestBody name,
        @Part("classname") RequestBody className, @Part("brandname") RequestBody brandName,
        @Part("payprice") RequestBody payPrice,
        @Part("discountprice") RequestBody discountPrice,
        @Part("number") RequestBody number, @Part("voucher") RequestBody voucher,
        @Part("otherproduct") RequestBody otherProduct, @Part("remark") RequestBody remark,
        @Part("commercename") RequestBody commerceName,
        @Part("picturelist") RequestBody pictureList,
        @PartMap Map<String, RequestBody> partMap);

    @Multipart @POST("imgserver.do?type=welfare_club_apply") Observable<BaseResponse> welfareClubApply(
        @Part("cmd") RequestBody cmd, @Part("version") RequestBody version,
        @Part("platform") RequestBody platform, @Part("token") RequestBody token,
        @Part("name") RequestBody name, @Part("phone") RequestBody phone,
        @Part("idcard") RequestBody idCard, @PartMap Map<String, RequestBody> partMap);

  }
}
