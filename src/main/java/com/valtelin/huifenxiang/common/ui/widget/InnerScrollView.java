/*
 * While a parent is set, every touch event passing through onInterceptTouchEvent first tells that
 * parent whether it may intercept, then the normal ScrollView intercept logic runs.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A scroll view inside another scrolling parent: while touched, it keeps the parent from taking
 * the scroll.
 */
public class InnerScrollView extends ScrollView {

    private ViewGroup parentScrollView;

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollView(ViewGroup parent) {
        parentScrollView = parent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentScrollView != null) {
            int action = ev.getActionMasked();
            // True for down and move, keeping the parent out of the gesture; UP and CANCEL pass
            // false and hand interception back once the finger lifts.
            parentScrollView.requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
