/*
 * Declares the Retrofit endpoint that checks the welfare club apply status and returns the result
 * as an Observable of WelfareClubApplyBean.
 */
package com.valtelin.huifenxiang.user.welfare;

import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import rx.Observable;
import okhttp3.RequestBody;
import unnamed.WelfareClubApplyBean;

/**
 * 股东福利服务
 */

public class WelfareClubService extends BaseService {

    /**
     * Builds a new proxy on each call from BaseService's retrofit instance; nothing is cached.
     */
    public static WelfareClubApi getWelfareClubApi() {
        return retrofit.create(WelfareClubApi.class);
    }

    public interface WelfareClubApi {
        @POST("server.do?type=check_apply_sts")
        Observable<WelfareClubApplyBean> checkApplySts(@Body RequestBody requestBody);
    }
}
