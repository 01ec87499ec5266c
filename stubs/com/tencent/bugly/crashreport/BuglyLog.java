// Stand-in for Bugly (com.tencent.bugly.crashreport.BuglyLog): writes to the log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
