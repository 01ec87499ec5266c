/*
 * Keeps one lazily created HttPizza client and builds GET and JSON POST requests on it.
 * getGetRequest and getPostRequest read the client field directly, so getClient must run before
 * either one. The model classes ensure this by calling getClient before the request argument is
 * evaluated.
 */
package com.renvonor.deeplink.helper;

import android.os.Build;

import com.renvonor.deeplink.http.HttPizza;
import com.renvonor.deeplink.http.MediaType;
import com.renvonor.deeplink.http.Request;
import com.renvonor.deeplink.http.RequestBody;
import com.renvonor.deeplink.utils.Config;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {
    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check also sees the
     * fully built client.
     */
    private static volatile HttPizza client = null;

    public static final HttPizza getClient() {
        // The outer check skips locking once the client exists; the inner one stops two threads
        // that both saw null from each creating a client.
        if (null == client) {
            synchronized (HttpManager.class) {
                if (null == client) {
                    client = new HttPizza();
                }
            }
        }
        return client;
    }

    public static Request getGetRequest(String url) {
        Request req = client.newRequest().url(url).get().build();
        return req;
    }

    public static Request getPostRequest(String url,Map<String,String> postParams){
        // The hfx.server setting is read on each request (Config.HOST keeps the value it had when
        // first loaded), as the app's own client does.
        if (url.startsWith(Config.HOST)) {
            // Only the leading HOST part is swapped: with HOST H and the property set to S, H +
            // "linkServer/UserBindService" becomes S + "linkServer/UserBindService", and URLs not
            // starting with HOST pass unchanged.
            url = System.getProperty("hfx.server", Config.HOST) + url.substring(Config.HOST.length());
        }
        Request req = client.newRequest().url(url).header("fingerprint", Build.FINGERPRINT).header("version","0.0.2").post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), map2JsonStr(postParams))).build();
        return req;
    }

    public static String map2JsonStr(Map<String, String> postParams) {
        String postStr = "{}";
        // Null or empty input gives "{}"; a key whose put throws is logged and skipped, and the
        // remaining entries are still written.
        if (postParams != null && !postParams.isEmpty()) {
            Set<String> keys = postParams.keySet();
            JSONObject jsonObject = new JSONObject();
            for (String key : keys) {
                try {
                    jsonObject.put(key, postParams.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            postStr = jsonObject.toString();

        }
        return postStr;
    }
}
