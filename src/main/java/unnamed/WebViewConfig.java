/*
 * Applies a fixed set of options to a com.tencent.smtt WebView: JavaScript, plugins, DOM storage,
 * database and app cache on, zoom off, and an extended user agent.
 */
package unnamed;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebViewConfig {
    public static void configure(WebView webView) {
        WebSettings webSetting = webView.getSettings();

        webSetting.setJavaScriptEnabled(true);
        //是否支持插件，例如flash
        webSetting.setPluginState(WebSettings.PluginState.ON);
        //是否支持设置界面缩放控制
        webSetting.setBuiltInZoomControls(false);
        //是否支持应用缩放
        webSetting.setSupportZoom(false);
        //文字大小设置
        webSetting.setTextSize(WebSettings.TextSize.NORMAL); //设置缩放的百分比

        //混合内容只允许图片等被动内容，不允许脚本
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSetting.setAppCacheEnabled(true);
        webSetting.setAllowFileAccess(true);
        // 开启 DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);

        // Appends a marker and a version string to the existing user agent instead of replacing
        // it, so pages still see the default agent. The result is logged before it is applied.
        String ua = webSetting.getUserAgentString();
        ua += " HuiFenXiang ";//这个标注
        ua += "3.2.0";
        Logger2.d("web", "self ua:" + ua);
        webSetting.setUserAgentString(ua);
    }
}
