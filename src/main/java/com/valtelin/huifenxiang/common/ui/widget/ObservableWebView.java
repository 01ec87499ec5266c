/*
 * Reports each scroll position change to one optional callback, after the WebView's own handling.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * A web view that tells a callback where it scrolled to.
 */
public class ObservableWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScrollChanged(int scrollX, int scrollY);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Runs super first so the view's scroll handling finishes before the callback sees the new
        // position; only the new x and y are passed on, not the old ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) onScrollChangedCallback.onScrollChanged(l, t);
    }
}
