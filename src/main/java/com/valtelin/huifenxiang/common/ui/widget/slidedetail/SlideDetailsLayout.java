/*
 * Measures every child to exactly this layout's size and stacks them, placing child i i heights
 * below the top. When OPEN the whole stack is shifted up one height, so child 1 fills the view.
 * onInterceptTouchEvent records where the finger went down and takes over a move once it passes
 * the touch slop toward an edge the current page cannot scroll past. onTouchEvent then drags all
 * children by the finger offset. On release, settle snaps them to the CLOSE or OPEN position and
 * tells the listener if the status changed.
 */
package com.valtelin.huifenxiang.common.ui.widget.slidedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each as tall as this layout: the first child (the detail) and the
 * second (the web detail below it). Pulling up at the end of the first page past a fifth of the
 * height opens the second; pulling down at the top of the second closes it again.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum SlideStatus {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onSlideStatusChanged(SlideStatus status);
    }

    /**
     * System touch slop in px; moves no longer than this are left to the children.
     */
    private final int touchSlop;
    private SlideStatus status = SlideStatus.CLOSE;
    private OnSlideDetailsListener listener;
    private float downY;
    /**
     * Drag offset currently applied as each child's translation; it is read on release to decide
     * the outcome.
     */
    private float offset;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public SlideStatus getStatus() {
        return status;
    }

    /** Back to the first page (it jumps there, smooth or not). */
    public void scrollToTop(boolean smooth) {
        settle(SlideStatus.CLOSE, smooth);
    }

    /**
     * Returns null when there are fewer children, which guards layouts with only one page.
     */
    private View page(int index) {
        return getChildCount() > index ? getChildAt(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // OPEN shifts the stack up one height: with height 800, child 0 sits at -800..0 and child
        // 1 at 0..800.
        int top = status == SlideStatus.OPEN ? -height : 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, top + i * height, r - l, top + (i + 1) * height);
        }
    }

    private boolean atEdge(float dy) {
        View current = page(status == SlideStatus.OPEN ? 1 : 0);
        // With no second page there is nothing to pull to, so no edge counts.
        if (current == null || page(1) == null) {
            return false;
        }
        // Pulling up on the first page at its end, or down on the second at its top.
        return status == SlideStatus.CLOSE ? dy < 0 && !current.canScrollVertically(1)
                : dy > 0 && !current.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Intercepting only past the slop and at an edge leaves taps, small moves and
                // inner scrolling to the children until the page cannot scroll further.
                return Math.abs(dy) > touchSlop && atEdge(dy);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured from downY, which onInterceptTouchEvent records on ACTION_DOWN.
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps the rest of the gesture coming here when no child
                // takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move in the wrong direction, or one that turns back past the down point, gives
                // offset 0, so the pages sit at home instead of being dragged the wrong way.
                offset = atEdge(dy) ? dy : 0;
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The switch threshold is a fifth of the height: with height 800 a drag must
                // exceed 160 px, so a 150 px pull snaps back.
                boolean far = Math.abs(offset) > getHeight() / 5f;
                offset = 0;
                // Flips the status on a far drag; otherwise it keeps the status and only resets
                // the positions.
                settle(far ? (status == SlideStatus.OPEN ? SlideStatus.CLOSE : SlideStatus.OPEN) : status, false);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void settle(SlideStatus target, boolean smooth) {
        boolean changed = target != status;
        status = target;
        int height = getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Clears the drag translation before moving the child, so the offset is not added on
            // top of the new position.
            child.setTranslationY(0);
            int top = (target == SlideStatus.OPEN ? -height : 0) + i * height;
            // offsetTopAndBottom moves by a delta, so the difference to the target top is passed:
            // with height 800, child 1 at top 800 going OPEN moves by -800 to 0.
            child.offsetTopAndBottom(top - child.getTop());
        }
        // The listener hears only real changes, not a snap back to the same status.
        if (changed && listener != null) {
            listener.onSlideStatusChanged(target);
        }
    }
}
