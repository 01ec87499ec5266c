// Stand-in for Tencent X5 WebView (com.tencent.smtt.sdk.WebChromeClient): the browser-chrome callbacks the app
// overrides; the X5 WebView calls them from the system WebView's own.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
