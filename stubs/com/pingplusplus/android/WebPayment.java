// Stand-in for Ping++ (com.pingplusplus.android.WebPayment): a payment made on a channel's web page. The
// subclass sets up the WebView (initWebView) and loads the page the charge names (loadPayment).
package com.pingplusplus.android;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

public abstract class WebPayment {
    protected final Activity activity;
    protected final WebViewEx webView;
    protected ValueCallback<Uri[]> filePathCallback;
    protected String channel;
    protected String url;

    public WebPayment(Activity activity, JSONObject args) {
        this.activity = activity;
        this.webView = new WebViewEx(activity);
        initWebView();
        loadPayment(args);
    }

    protected abstract void initWebView();

    protected abstract void loadPayment(JSONObject args);

    protected void loadUrl(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers == null ? Collections.<String, String>emptyMap() : headers);
    }
}
