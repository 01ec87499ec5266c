/*
 * A ViewPager that lets itself intercept multi-touch gestures even after a child has asked it not
 * to intercept. It records the child's last disallow request, and while two or more pointers are
 * down it lifts that request only for the length of one dispatch.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MultiTouchViewPager extends ViewPager {
    private boolean disallowIntercept = false;
    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The flag is tracked here because ViewGroup does not expose its own disallow state.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // a new gesture starts with interception allowed, as ViewGroup resets it on ACTION_DOWN
        if (ev.getActionMasked()==MotionEvent.ACTION_DOWN){
            disallowIntercept = false;
        }
        // for multi-touch gestures, temporarily allow interception while dispatching
        if (ev.getPointerCount()>1&&disallowIntercept){
            // Clearing the flag lets ViewPager's onInterceptTouchEvent see this event. Restoring
            // it afterwards keeps the child's request for later single-finger events.
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        }else {
            return super.dispatchTouchEvent(ev);
        }

    }
}
