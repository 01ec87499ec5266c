/*
 * Exposes a view's width and height as plain getter and setter pairs. Setters write the layout
 * params and request a layout. Getters fall back to the view's current size when the param holds a
 * negative constant.
 */
package com.valtelin.huifenxiang.common.ui;

import android.view.View;

public class ViewWrapper {
    private View mTarget;

    public ViewWrapper(View target) {
        mTarget = target;
    }

    public int getWidth() {
        int width = mTarget.getLayoutParams().width;
        // Negative values are MATCH_PARENT / WRAP_CONTENT, so use the measured size
        if (width < 0) {
            width = mTarget.getWidth();
        }
        return width;
    }

    public void setWidth(int width) {
        mTarget.getLayoutParams().width = width;
        // Without a new layout request, the changed param would not take effect until some other
        // layout pass.
        mTarget.requestLayout();
    }

    public int getHeight() {
        int height = mTarget.getLayoutParams().height;
        // A negative height is handled the same way as a negative width.
        if (height < 0) {
            height = mTarget.getHeight();
        }
        return height;
    }

    public void setHeight(int height) {
        mTarget.getLayoutParams().height = height;
        mTarget.requestLayout();
    }
}
