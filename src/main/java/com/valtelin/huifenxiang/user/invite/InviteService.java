/*
 * Declares the invite-related server calls on the shared Retrofit instance: invited-user list,
 * brokerage list and a commit request. All three POST a raw request body to the same endpoint, and
 * the type query value picks the operation.
 */
package com.valtelin.huifenxiang.user.invite;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.BaseResponse;
import unnamed.BrokerageBean;
import unnamed.ResponseObservable;
import unnamed.InviteUser;
import okhttp3.RequestBody;

public class InviteService extends BaseService {


    private static InviteSecurityApi api;

    /**
     * Created on first call and reused for every later call.
     */
    public static InviteSecurityApi getInstance() {
        if (api == null) {
            api = retrofit.create(InviteSecurityApi.class);
        }
        return api;
    }

    public interface InviteSecurityApi {
        @Data("recommendlist")
        @POST("server.do?type=invite_list")
        ResponseObservable<List<InviteUser>> getInviteList(@Body RequestBody body);

        @Data("brokeragelist")
        @POST("server.do?type=brokerage_list")
        ResponseObservable<List<BrokerageBean>> getBrokerageList(@Body RequestBody body);


        @POST("server.do?type=reflect_commit")
        ResponseObservable<BaseResponse> commitRequest(@Body RequestBody body);


    }

}
