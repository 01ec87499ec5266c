package com.renvonor.deeplink.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One id per install: made on first use and kept in the SDK's preferences.
 */
public class UUIDFactory {
    private static final String PREFS = "deeplink";
    private static final String KEY = "uuid";

    public static synchronized String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY, null);
        if (uuid == null) {
            uuid = java.util.UUID.randomUUID().toString();
            sp.edit().putString(KEY, uuid).apply();
        }
        return uuid;
    }
}
