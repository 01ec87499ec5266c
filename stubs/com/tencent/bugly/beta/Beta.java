// Stand-in for Bugly's upgrade module (com.tencent.bugly.beta.Beta): there is never a newer version; a check the
// user asked for says so.
package com.tencent.bugly.beta;

import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {
    public static boolean autoCheckUpgrade = true;

    /** hot patches come through Tinker, which loads none here */
    public static void installTinker(Object applicationLike) {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (isManual && !isSilence && Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
