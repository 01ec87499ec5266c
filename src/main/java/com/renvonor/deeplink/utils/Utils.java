/*
 * Static helpers for reading a text asset and for building the identity fields (os, uuid, appid)
 * that the model classes start each request from. These fields come either as a JSONObject or as a
 * fresh mutable map. The file also has its own map-to-JSON conversion.
 */
package com.renvonor.deeplink.utils;

import android.content.Context;

import com.renvonor.deeplink.LinkSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {


    /**
     * Lines are joined without separators, so an asset holding "a", a newline and "b" comes back
     * as "ab". Any failure, such as a missing file, returns null rather than partial text.
     */
    public static String getFromAssets(Context c, String fileName) {
        String result = null;
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(c.getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            result = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static JSONObject getRequestBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("os", "Android");
            body.put("uuid", LinkSDK.getUUID());
            body.put("appid", LinkSDK.getAPP_Id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    public static Map<String, String> getBaseParams() {
        // A new map is built on each call, so callers can add their own keys without affecting
        // later requests.
        Map<String, String> baseMap = new HashMap<>();
        baseMap.put("os", "Android!");
        baseMap.put("uuid", LinkSDK.getUUID());
        baseMap.put("appid", LinkSDK.getAPP_Id());
        return baseMap;
    }

    /**
     * Unlike HttpManager.map2JsonStr, a JSONException from any entry propagates instead of being
     * logged and skipped; null or empty input gives "{}".
     */
    public static String map2JsonStr(Map<String, String> postParams) throws JSONException {
        String postStr = "{}";
        if (postParams != null && !postParams.isEmpty()) {
            Set<String> keys = postParams.keySet();
            JSONObject jsonObject = new JSONObject();
            for (String key : keys) {
                jsonObject.put(key, postParams.get(key));

            }
            postStr = jsonObject.toString();

        }
        return postStr;
    }
}
