/*
 * The Tinker application entry point: it loads the App class named here through the Tinker loader
 * with every patch type enabled, and hands it the application lifecycle.
 */
package com.valtelin.huifenxiang;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class HFXApplication extends TinkerApplication {
    public HFXApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.valtelin.huifenxiang.App", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
