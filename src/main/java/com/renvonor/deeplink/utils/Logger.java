package com.renvonor.deeplink.utils;

import android.util.Log;

/**
 * The SDK's log lines, under its tag.
 */
public class Logger {
    public static void d(String msg) {
        Log.d(Config.TAG, msg);
    }

    public static void e(String msg) {
        Log.e(Config.TAG, msg);
    }
}
