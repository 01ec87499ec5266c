/*
 * Declares the user-account Retrofit endpoints as POSTs to server.do: favorites, balances,
 * membership cards, welfare lists, gold-to-coupon, vouchers, daily attendance and rewards, and
 * record uploads. Most are selected by a type query parameter. Each takes a RequestBody the caller
 * builds and returns an RxJava Observable. getUserApi builds one proxy from the inherited retrofit
 * and keeps it in a static field for later calls.
 */
package com.valtelin.huifenxiang.user;

import java.util.List;

import retrofit2.converter.gson.Bool;
import retrofit2.converter.gson.Data;
import retrofit2.converter.gson.Str;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.AccountInfo;
import unnamed.BaseBean;
import unnamed.BaseResponse;
import unnamed.BaseService;
import unnamed.DailyInfoBean;
import unnamed.GoldVoucherBean;
import unnamed.Interest;
import unnamed.LockStatusBean;
import unnamed.MyApm;
import unnamed.MyMembershipCards;
import rx.Observable;
import unnamed.RedPacketBalance;
import okhttp3.RequestBody;
import unnamed.SaleItem;
import unnamed.WelfareHome;
import unnamed.WelfareListBean;

public class UserService extends BaseService {

    private static UserApi userApi;

    public static UserApi getUserApi() {
        // The first call creates the proxy; later calls return the cached one.
        if (userApi == null) {
            userApi = retrofit.create(UserApi.class);
        }

        return userApi;
    }

    public interface UserApi {
        @Data("favlist")
        @POST("server.do?type=my_favorite")
        Observable<List<SaleItem>> getMyFavorites(@Body RequestBody requestBody);

        @POST("server.do?type=add_favorite")
        Observable<BaseResponse> addFavorite(@Body RequestBody requestBody2);

        @POST("server.do?type=find_is_keep")
        @Bool("favorite")
        Observable<Boolean> checkKeep(@Body RequestBody requestBody2);

        @POST("server.do?type=cancel_favorite")
        Observable<BaseResponse> cancelFavorite(@Body RequestBody requestBody2);

        /**
         * This endpoint carries no type query parameter, unlike most entries; isPayPasswdValid
         * below is the same.
         */
        @POST("server.do")
        Observable<RedPacketBalance> getHongbaoBanlance(@Body RequestBody requestBody2);


        @POST("server.do?type=my_membership_cards")
        Observable<MyMembershipCards> getMyMembershipCards(@Body RequestBody requestBody2);

        @POST("server.do?type=welfare_add_list")
        @Data("datalist")
        Observable<List<WelfareListBean>> getWelfareAddList(@Body RequestBody requestBody2);

        @POST("server.do?type=welfare_list_by_zero")
        @Data("volist")
        Observable<List<WelfareListBean>> getWelfareCommunityList(@Body RequestBody requestBody2);

        @POST("server.do?type=welfare_list_by_proprieter")
        @Data("datalist")
        Observable<List<WelfareListBean>> getWelfareListByProprieter(@Body RequestBody requestBody2);

        @POST("server.do?type=welfare_home")
        Observable<WelfareHome> getWelfareHome(@Body RequestBody requestBody2);

        @POST("server.do?type=gold_to_coupon")
        Observable<GoldVoucherBean> getGoldToCouponList(@Body RequestBody requestBody2);

        @POST("server.do?type=gold_to_coupon")
        @Str("mygold")
        Observable<String> exchangeCoupon(@Body RequestBody requestBody2);

        @POST("server.do?type=wallet_des")
        Observable<AccountInfo> getWalletDes(@Body RequestBody requestBody2);

        //查询是否支付过消费密码
        @POST("server.do")
        Observable<LockStatusBean> isPayPasswdValid(@Body RequestBody requestBody2);

        @POST("server.do?type=upload_records")
        Observable<BaseResponse> updateRecords(@Body RequestBody requestBody2);

        @POST("server.do?type=guess_like")
        @Data("cplist")
        Observable<List<Interest>> guessLike(@Body RequestBody requestBody2);

        @POST("server.do?type=voucher_count")
        @Str("vocount")
        Observable<String> getVoucherCount(@Body RequestBody requestBody2);

        @POST("server.do?type=daily_attendance")
        Observable<BaseResponse> attendanceRequest(@Body RequestBody requestBody2);

        @POST("server.do?type=daily_reward_data")
        Observable<DailyInfoBean> getDailyRewardData(@Body RequestBody requestBody2);

        /**
         * 删除优惠券
         */
        @POST("server.do?type=delete_coupons")
        Observable<BaseResponse> deleteCoupons(@Body RequestBody body);

        /**
         * 添加优惠券
         */
        @POST("server.do?type=add_voucher")
        Observable<BaseResponse> addVoucher(@Body RequestBody body);

        /**
         * 添加卡号
         */
        @POST("server.do?type=add_membership_card")
        Observable<BaseResponse> addMembershipCardNum(@Body RequestBody body);

        @POST("server.do?type=bind_reg")
        Observable<BaseResponse> bindReg(@Body RequestBody body);

        @Data("apmlist")
        @POST("server.do?type=my_apm")
        Observable<List<MyApm>> getMyApms(@Body RequestBody requestBody);

    }

}
