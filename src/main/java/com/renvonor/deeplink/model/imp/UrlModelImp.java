/*
 * Asks the share-URL service for a short link for an event id plus caller data, and reports the
 * result to an OnGenUrlResultListener. The caller map travels as one JSON string under userdata,
 * next to the base parameters. A reply with a non-empty shoreline value reaches success. Every
 * other outcome, including a transport failure or a body that is not JSON, reaches faield with a
 * message. A null listener is allowed and only turns the callbacks off.
 */
package com.renvonor.deeplink.model.imp;

import android.text.TextUtils;

import com.renvonor.deeplink.helper.HttpManager;
import com.renvonor.deeplink.http.Callback;
import com.renvonor.deeplink.in.OnGenUrlResultListener;
import com.renvonor.deeplink.model.UrlModel;
import com.renvonor.deeplink.utils.Config;
import com.renvonor.deeplink.utils.Logger;
import com.renvonor.deeplink.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlModelImp implements UrlModel {
    @Override
    public  void generateShareUrl(Map<String,String> mapData, String eventId, final OnGenUrlResultListener listener) {
        final Map<String, String> params = Utils.getBaseParams();
        params.put("actid", eventId);
        // Nested as text: for example {"k":"v"} is sent as the string "{\"k\":\"v\"}" inside the
        // outer JSON body.
        params.put("userdata", HttpManager.map2JsonStr(mapData));
        HttpManager.getClient().newCall(HttpManager.getPostRequest(Config.HOST + Config.GENTERATE_URL_API, params)).enqueue(new Callback() {
            @Override
            public void onResponse(String rspStr) {
                try {
                    JSONObject rsp = new JSONObject(rspStr);
                    Logger.d("generate url result:" + rsp);
                    if (listener != null) {
                        // A missing shoreline throws into the catch below, which calls faield;
                        // an empty value calls faield here.
                        String shortUrl = rsp.getString("shoreline");
                        if (!TextUtils.isEmpty(shortUrl)){
                            listener.success(shortUrl);
                        }else{
                            listener.faield("return null short url!");
                        }
                    }
                } catch (JSONException e) {
                    // This catch also covers a response body that is not JSON at all.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.faield("invalid response!");
                    }
                }
            }

            // Logged and reported to the listener through faield.
            @Override
            public void onFailure(Throwable t) {
                Logger.e("generate url failed:" + t.getMessage());
                if (listener != null) {
                    listener.faield("generate url failed:" + t.getMessage());
                }
            }
        });
    }
}
