// Stand-in for Bugly (com.tencent.bugly.Bugly): crash reporting and upgrades are not reached from here; init keeps
// the context the upgrade check answers in.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context applicationContext;

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }
}
