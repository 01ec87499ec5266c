// Stand-in for Tencent X5 WebView (com.tencent.smtt.export.external.interfaces.JsResult): answers a page's
// JavaScript dialog, handing on to the system WebView's result.
package com.tencent.smtt.export.external.interfaces;

public class JsResult {
    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void confirm() {
        result.confirm();
    }

    public void cancel() {
        result.cancel();
    }
}
