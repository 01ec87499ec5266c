/*
 * Extends the Tencent smtt WebView and forwards each scroll change to one optional listener,
 * passing only the new and old vertical offsets.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The seat map's web view: reports its vertical scrolling, so the row indicator can follow it.
 */
public class TouchWebView extends WebView {
    private OnScrollChangeListener scrollChangeListener;

    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, only the base class handles the scroll.
        if (scrollChangeListener != null) {
            // The horizontal offsets l and oldl are dropped.
            scrollChangeListener.onScrollChanged(t, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int newY, int oldY);
    }
}
