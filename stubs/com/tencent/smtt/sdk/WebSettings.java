// Stand-in for Tencent X5 WebView (com.tencent.smtt.sdk.WebSettings): hands each setting on to the system
// WebView's settings; those the system no longer has (plugins, app cache, default zoom) are kept here only.
package com.tencent.smtt.sdk;

public class WebSettings {
    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum TextSize {
        SMALLEST(50), SMALLER(75), NORMAL(100), LARGER(150), LARGEST(200);

        final int percent;

        TextSize(int percent) {
            this.percent = percent;
        }
    }

    public enum ZoomDensity { FAR, MEDIUM, CLOSE }

    private final android.webkit.WebSettings settings;
    /**
     * The plugin state, app cache flag and default zoom are only stored, and nothing reads them,
     * so their setters change nothing on the page; X5 applies them to its WebView.
     */
    private PluginState pluginState = PluginState.OFF;
    private boolean appCacheEnabled;
    private ZoomDensity defaultZoom = ZoomDensity.MEDIUM;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        settings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setPluginState(PluginState state) {
        pluginState = state;
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        settings.setDisplayZoomControls(enabled);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setDefaultZoom(ZoomDensity zoom) {
        defaultZoom = zoom;
    }

    public void setTextSize(TextSize size) {
        settings.setTextZoom(size.percent);
    }

    public void setMixedContentMode(int mode) {
        settings.setMixedContentMode(mode);
    }

    public void setAppCacheEnabled(boolean flag) {
        appCacheEnabled = flag;
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    public void setDatabaseEnabled(boolean flag) {
        settings.setDatabaseEnabled(flag);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        settings.setLoadsImagesAutomatically(flag);
    }

    public boolean getLoadsImagesAutomatically() {
        return settings.getLoadsImagesAutomatically();
    }

    public void setBlockNetworkImage(boolean flag) {
        settings.setBlockNetworkImage(flag);
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        settings.setUserAgentString(ua);
    }
}
