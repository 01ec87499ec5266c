/*
 * Posts the base parameters plus the given channel id to the check-source service. On a JSON
 * reply, it hands the listener two string maps flattened from the JSON object text held in the
 * reply's jumpdest and userinfo fields. A failed request or a reply that is not JSON is only
 * logged and never reaches the listener. A missing or unparseable field still produces an empty
 * map.
 */
package com.renvonor.deeplink.model.imp;

import android.text.TextUtils;

import com.renvonor.deeplink.helper.HttpManager;
import com.renvonor.deeplink.http.Callback;
import com.renvonor.deeplink.in.OnGetInfoListener;
import com.renvonor.deeplink.model.InitModel;
import com.renvonor.deeplink.utils.Config;
import com.renvonor.deeplink.utils.Logger;
import com.renvonor.deeplink.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InitModelImp implements InitModel {
    @Override
    public void checkArdSrc(String appid, final OnGetInfoListener listener) {
        final Map<String, String> params = Utils.getBaseParams();
        params.put("channel", appid);
        HttpManager.getClient().newCall(HttpManager.getPostRequest(Config.HOST + Config.GHECK_SRC_API, params)).enqueue(new Callback() {
            @Override
            public void onResponse(String rspStr) {
                try {
                    JSONObject rsp = new JSONObject(rspStr);
                    Logger.d("check src result:" + rsp);
                    // With a null listener the reply is logged but not read further.
                    if (listener != null) {
                        returnData(rsp, listener);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                Logger.e("check src error:" + t.getMessage());
            }
        });
    }

    /**
     * Calls onGetJumpdest and then onGetUserInfo exactly once each. An empty value, a missing key,
     * or text that does not parse as a JSON object all end in an empty map, and a failure in one
     * field does not stop the other.
     */
    private void returnData(JSONObject rspObj, OnGetInfoListener listener) {
        try {
            String jumpdest = rspObj.getString("jumpdest");
            if (TextUtils.isEmpty(jumpdest)) {
                listener.onGetJumpdest(new HashMap<String, String>());
            } else {
                JSONObject obj = new JSONObject(jumpdest);
                listener.onGetJumpdest(json2map(obj));
            }
        } catch (JSONException e) {
            Logger.d("no jumpdest found");
            listener.onGetJumpdest(new HashMap<String, String>());
        }
        try {
            String userInfo = rspObj.getString("userinfo");
            if (TextUtils.isEmpty(userInfo)) {
                listener.onGetUserInfo(new HashMap<String, String>());
            } else {
                JSONObject obj = new JSONObject(userInfo);
                listener.onGetUserInfo(json2map(obj));
            }
        } catch (JSONException e) {
            Logger.d("no userinfo found");
            listener.onGetUserInfo(new HashMap<String, String>());
        }
    }

    /**
     * Copies each top-level key with getString, so {"a":"1","b":"x"} becomes a→1 and b→x. Any
     * value getString cannot read throws, and returnData then falls back to an empty map for that
     * whole field.
     */
    private Map<String, String> json2map(JSONObject obj) throws JSONException {
        Iterator<?> keys = obj.keys();
        Map<String, String> map = new HashMap<String, String>();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = obj.getString(key);
            map.put(key, value);
        }
        return map;
    }
}
