// Stand-in for Tencent X5 WebView (com.tencent.smtt.export.external.interfaces.WebResourceRequest): the system
// request.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/**
 * Gives only getUrl and isForMainFrame; X5's request, like the system one, also gives the method
 * and the headers.
 */
public class WebResourceRequest {
    private final android.webkit.WebResourceRequest request;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.request = request;
    }

    public Uri getUrl() {
        return request.getUrl();
    }

    public boolean isForMainFrame() {
        return request.isForMainFrame();
    }
}
