/*
 * Sends a user id and a map of user data to the user-bind service, with the map serialized as a
 * JSON string under userinfo. The outcome is only logged, and callers get no result or error back.
 */
package com.renvonor.deeplink.model.imp;

import com.renvonor.deeplink.helper.HttpManager;
import com.renvonor.deeplink.http.Callback;
import com.renvonor.deeplink.model.BindUserModel;
import com.renvonor.deeplink.utils.Config;
import com.renvonor.deeplink.utils.Logger;
import com.renvonor.deeplink.utils.Utils;

import java.util.Map;

public class BindUserModelImp implements BindUserModel {
    @Override
    public void bindUser(Map<String,String> data, String userId) {
        final Map<String, String> params = Utils.getBaseParams();
        params.put("userid", userId);
        // Null or empty data becomes "{}", so the userinfo key is always sent.
        params.put("userinfo", HttpManager.map2JsonStr(data));
        // the client is obtained first so that the request builder finds it initialised
        HttpManager.getClient().newCall(HttpManager.getPostRequest(Config.HOST + Config.BIND_USER_API, params)).enqueue(new Callback() {
            @Override
            public void onResponse(String rspStr) {
                Logger.d("bind user result" + rspStr);
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.e("bind user failed," + t.getMessage());
            }
        });
    }
}
