/*
 * Routes touches through a GestureDetector built from the tap listener, and falls back to the
 * drawee view's own handling for events the detector does not consume. The long-press flag is
 * stored so that it takes effect whether it is set before or after the listener.
 */
package com.valtelin.huifenxiang.common.ui.widget.zoomable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image view whose touches go to a tap listener (taps, double taps, long press if
 * enabled).
 */
public class ZoomableDraweeView extends SimpleDraweeView {
    private GestureDetector gestureDetector;
    /**
     * Long press is on unless turned off; this value is copied into each new detector.
     */
    private boolean longpressEnabled = true;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsLongpressEnabled(boolean enabled) {
        longpressEnabled = enabled;
        if (gestureDetector != null) gestureDetector.setIsLongpressEnabled(enabled);
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        // Each call builds a new detector, so only the latest listener receives events.
        gestureDetector = new GestureDetector(getContext(), listener);
        gestureDetector.setIsLongpressEnabled(longpressEnabled);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener every touch goes to the parent's handling.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) return true;
        return super.onTouchEvent(event);
    }
}
