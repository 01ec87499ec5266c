package com.valtelin.huifenxiang.base.api;

import java.util.Map;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import unnamed.BaseResponse;
import unnamed.Observable;
import unnamed.BaseTransportService;
import unnamed.RequestBody2;

public class LocalTransportService extends BaseTransportService {

  public static FileApi createFileApi() {
    return ApiClient.create(FileApi.class);
  }

  /**
   * Each call starts with the cmd, version, platform and token parts. Each partMap key becomes the
   * name of an extra part sent after the named ones.
   */
  public interface FileApi {

    @Multipart @POST("imgserver.do?type=refund") Observable<BaseResponse> brandRefund(
        @Part("cmd") RequestBody2 cmd, @Part("version") RequestBody2 version,
        @Part("platform") RequestBody2 platform, @Part("token") RequestBody2 token,
        @Part("orderno") RequestBody2 orderNo, @Part("odid") RequestBody2 odid,
        @Part("refundprice") RequestBody2 refundPrice,
        @Part("refunddes") RequestBody2 refundDesc, @Part("phone") RequestBody2 phone,
        @PartMap Map<String, RequestBody2> partMap);

    @Multipart @POST("imgserver.do?type=feedback") Observable<BaseResponse> feedback(
        @Part("cmd") RequestBody2 cmd, @Part("version") RequestBody2 version,
        @Part("platform") RequestBody2 platform, @Part("token") RequestBody2 token,
        @Part("message") RequestBody2 message, @Part("phone") RequestBody2 phone,
        @PartMap Map<String, RequestBody2> partMap);

    /**
     * The picture list travels as one part. Any further parts go in partMap.
     */
    @Multipart @POST("imgserver.do?type=disclose_commit") Observable<BaseResponse> commitDisclose(
        @Part("cmd") RequestBody2 cmd, @Part("version") RequestBody2 version,
        @Part("platform") RequestBody2 platform, @Part("token") RequestBody2 token,
        @Part("url") RequestBody2 url, @Part("name") RequestBody2 name,
        @Part("classname") RequestBody2 className, @Part("brandname") RequestBody2 brandName,
        @Part("payprice") RequestBody2 payPrice,
        @Part("discountprice") RequestBody2 discountPrice,
        @Part("number") RequestBody2 number, @Part("voucher") RequestBody2 voucher,
        @Part("otherproduct") RequestBody2 otherProduct, @Part("remark") RequestBody2 remark,
        @Part("commercename") RequestBody2 commerceName,
        @Part("picturelist") RequestBody2 pictureList,
        @PartMap Map<String, RequestBody2> partMap);

    @Multipart @POST("imgserver.do?type=welfare_club_apply") Observable<BaseResponse> welfareClubApply(
        @Part("cmd") RequestBody2 cmd, @Part("version") RequestBody2 version,
        @Part("platform") RequestBody2 platform, @Part("token") RequestBody2 token,
        @Part("name") RequestBody2 name, @Part("phone") RequestBody2 phone,
        @Part("idcard") RequestBody2 idCard, @PartMap Map<String, RequestBody2> partMap);

  }
}
