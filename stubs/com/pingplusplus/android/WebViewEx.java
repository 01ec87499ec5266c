// Stand-in for Ping++ (com.pingplusplus.android.WebViewEx): the WebView its web payments load their page in,
// with the base clients they extend.
package com.pingplusplus.android;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewEx extends WebView {
    public WebViewEx(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public class ViewClient extends WebViewClient {
    }

    public class ChromeClient extends WebChromeClient {
    }
}
