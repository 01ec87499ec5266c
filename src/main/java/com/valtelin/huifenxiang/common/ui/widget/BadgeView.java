/*
 * setTargetView moves the badge next to a target: it detaches from any current parent, then joins
 * the target's FrameLayout parent or swaps the target for a new FrameLayout holding target and
 * badge. setBadgeGravity and setMargins edit the FrameLayout params set in the constructor.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count shown over a corner of another view. The target is put in a FrameLayout (its own
 * parent when that is one) with the badge on top of it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
    }

    public void setTargetView(View target) {
        // Detaching first lets a badge move to a new target; with a null target it just stays
        // detached.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        // A target with no parent gets no badge. Calling again for a target already wrapped finds
        // the FrameLayout and takes the branch below.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            // Added last, so it draws above the target.
            parent.addView(this);
        } else if (parent != null) {
            // The container takes the target's index and layout params, so it sits exactly where
            // the target was.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }

    public void setBadgeGravity(int gravity) {
        // The cast holds because the constructor set FrameLayout params and addView keeps them;
        // reapplying them triggers a new layout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    public void setMargins(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(left, top, right, bottom);
        setLayoutParams(params);
    }
}
