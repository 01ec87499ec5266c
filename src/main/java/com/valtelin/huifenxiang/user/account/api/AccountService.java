/*
 * Lazily creates one Retrofit proxy for the account endpoints and hands every caller that same
 * instance through getService. Each endpoint posts a body to server.do and returns an RxJava
 * Observable; most put a type query on the URL to pick the operation (login, sign-up, verify
 * codes, password and phone changes, the pay-password question flow). isTokenValid and
 * setPayPassword post to bare server.do with no type query, and setPayPassword sends a
 * GoldBeanRequest object instead of a raw RequestBody. The avatar upload is the only multipart
 * call, and it goes to imgserver.do.
 */
package com.valtelin.huifenxiang.user.account.api;

import java.util.List;
import java.util.Map;

import retrofit2.converter.gson.Data;
import retrofit2.converter.gson.Str;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import unnamed.BaseService;
import unnamed.BaseResponse;
import unnamed.GoldBeanRequest;
import unnamed.CustomerBean;
import rx.Observable;
import unnamed.SignInfo;
import okhttp3.RequestBody;
import unnamed.QuestionAnswer;

/**
 * 用户api服务接口
 */

public class AccountService extends BaseService {

    /**
     * Shared by all callers of getService; stays null until the first call builds it.
     */
    private static AccountApi accountApi;

    /**
     * Returns the cached proxy, creating it with RetrofitClient on the first call only, so every
     * later call gets the same object.
     */
    public static AccountApi getService(){
        if (accountApi == null) {
            accountApi = RetrofitClient.create(AccountApi.class);
        }
        return accountApi;
    }

    /**
     * Retrofit turns each annotated method into an HTTP call. updateAvatar sends cmd, version,
     * platform and token as four separate multipart parts, and adds each entry of the files map as
     * a part named by its key.
     */
    public interface AccountApi {

        /**
         * 获取用户信息
         */
        @POST("server.do?type=get_user_info")
        Observable<CustomerBean> getUserInfo(@Body RequestBody param);

        /**
         * 发送验证码
         */
        @POST("server.do?type=get_verify_code")
        Observable<BaseResponse> getVerifyCode(@Body RequestBody param);

        /**
         * 校验验证码
         */
        @POST("server.do?type=check_verify_code")
        Observable<BaseResponse> checkVerifyCode(@Body RequestBody param);

        /**
         * 注册
         */
        @POST("server.do?type=signup")
        Observable<CustomerBean> signUp(@Body RequestBody param);

        /**
         * 登陆
         */
        @POST("server.do?type=login")
        Observable<CustomerBean> login(@Body RequestBody param);

        /**
         * 登出
         */
        @POST("server.do?type=log_out")
        Observable<BaseResponse> logout(@Body RequestBody param);

        /**
         * token是否有效
         */
        @POST("server.do")
        Observable<BaseResponse> isTokenValid(@Body RequestBody param);

        /**
         * 修改昵称
         */
        @Str("nickname")
        @POST("server.do?type=change_user_name")
        Observable<String> changeNickName(@Body RequestBody param);

        /**
         * 修改密码
         */
        @POST("server.do?type=change_pwd")
        Observable<BaseResponse> changePwd(@Body RequestBody param);

        /**
         * 设置新密码
         */
        @POST("server.do?type=reset_passwd")
        Observable<BaseResponse> resetPasswd(@Body RequestBody param);

        /**
         * 修改手机号码
         */
        @POST("server.do?type=change_phone")
        Observable<BaseResponse> changePhone(@Body RequestBody param);

        /**
         * 设置交易密码
         */
        @POST("server.do")
        Observable<BaseResponse> setPayPassword(@Body GoldBeanRequest bean);


        /**
         * 获取安保问题
         */
        @Data("questions")
        @POST("server.do?type=get_user_pay_pwd_questions")
        Observable<List<QuestionAnswer>> getUserPayPwdQuestions(@Body RequestBody param);

        /**
         * 校验交易密码控制状态
         */
        @POST("server.do?type=check_pay_pwd")
        Observable<SignInfo> checkPayPwd(@Body RequestBody param);

        /**
         * 校验安保问题答案
         */
        @POST("server.do?type=check_pay_pwd_questions")
        Observable<SignInfo> checkPayPwdQuestions(@Body GoldBeanRequest param);

        /**
         * 提交新交易密码
         */
        @POST("server.do?type=commit_new_pay_pwd")
        Observable<BaseResponse> commitNewPayPwd(@Body RequestBody param);


        /**
         * 更新图像
         */
        @Multipart
        @POST("imgserver.do?type=update_avatar")
        Observable<Object> updateAvatar(@Part("cmd") RequestBody cmd,
                                        @Part("version") RequestBody version,
                                        @Part("platform") RequestBody platform,
                                        @Part("token") RequestBody token,
                                        @PartMap Map<String, RequestBody> files);

    }
}
