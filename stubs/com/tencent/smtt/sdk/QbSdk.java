// Stand-in for Tencent X5 WebView (com.tencent.smtt.sdk.QbSdk): no X5 core is ever loaded here, so init reports
// that the views fall back to the system WebView, as on a device without the core.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
