/*
 * Vertical LinearLayout that treats child 0 as an always-visible header and every later child as
 * content. After inflation the content is hidden, and a click on the header calls toggle. toggle
 * flips expanded and sets the content's visibility. It then starts one alpha animation on all
 * content children, carrying whichever of the expand or collapse listeners matches the new state.
 */
package com.valtelin.huifenxiang.common.ui.widget.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header: a tap on it shows or hides the other children, with an
 * animation whose start and end reach the expand/collapse listeners.
 */
public class ExpandableLayout extends LinearLayout {
    /**
     * Length of the toggle animation in milliseconds.
     */
    private int duration = 200;
    private boolean expanded;
    private Animation.AnimationListener expandListener;
    private Animation.AnimationListener collapseListener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Content starts hidden, which matches expanded starting false.
        setContentVisible(false);
        // A layout with no children gets no header click handler.
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
    }

    private void setContentVisible(boolean visible) {
        // Starting at 1 keeps the header out of every visibility change.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void toggle() {
        expanded = !expanded;
        setContentVisible(expanded);
        Animation animation = expanded ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 1f);
        animation.setDuration(duration);
        // Listener chosen by the new state; it is set before the animation starts so it receives
        // the start and end callbacks.
        animation.setAnimationListener(expanded ? expandListener : collapseListener);
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).startAnimation(animation);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExpandAnimationListener(Animation.AnimationListener listener) {
        expandListener = listener;
    }

    public void setCollapseAnimationListener(Animation.AnimationListener listener) {
        collapseListener = listener;
    }
}
