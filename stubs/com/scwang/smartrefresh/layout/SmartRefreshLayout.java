// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a pull-to-refresh
// container. Its members keep the names the app's files call (SmartRecyclerView, WashingListActivity): a header
// sits above the content; pulling the content down past the header's height and letting go starts a refresh
// and tells the listener; the finish calls show the header's finish text, then close it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.EventCallback;
import unnamed.ListConfig;
import unnamed.RefreshHeaderView;
import unnamed.RefreshStatus;

public class SmartRefreshLayout extends FrameLayout implements ListConfig {
    /** whether load-more is on (the app sets and reads it through setEnableLoadMore / isEnableLoadMore) */
    protected boolean mEnableLoadMore = true;
    private boolean enableRefresh = true;
    private RefreshHeaderView header;
    private EventCallback refreshListener;
    private RefreshStatus state = RefreshStatus.None;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private int offset;

    /**
     * The attrs go only to FrameLayout, so srl attributes in the layout XML (such as
     * srlEnableRefresh or srlEnableLoadMore) have no effect here, unlike the library, whose
     * constructor reads them.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** sets the refresh header */
    public SmartRefreshLayout setRefreshHeader(RefreshHeaderView header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        View view = header.getView();
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.onInitialized(null, headerHeight(), headerHeight());
        return this;
    }

    /** sets the listener told when a pull starts a refresh */
    public SmartRefreshLayout setOnRefreshListener(EventCallback listener) {
        refreshListener = listener;
        return this;
    }

    /** turns load-more on or off */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        // The flag is only stored for isEnableLoadMore to return; this stub has no footer and no
        // load-more gesture, so turning it on loads nothing, unlike the library, which shows a
        // footer and tells its load-more listener.
        mEnableLoadMore = enabled;
        return this;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    /** turns pull-to-refresh on or off */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** the refresh succeeded */
    public SmartRefreshLayout finishRefresh() {
        finish(true);
        return this;
    }

    /** the refresh failed */
    public SmartRefreshLayout finishRefreshFailed() {
        finish(false);
        return this;
    }

    /** closes the header at once, without a finish text */
    public SmartRefreshLayout closeHeaderOrFooter() {
        moveTo(0);
        setState(RefreshStatus.None);
        return this;
    }

    /** shows the header refreshing, for a reload the caller starts itself (the listener is not told) */
    public SmartRefreshLayout autoRefreshAnimationOnly() {
        if (header != null && state != RefreshStatus.Refreshing) {
            moveTo(headerHeight());
            setState(RefreshStatus.Refreshing);
        }
        return this;
    }

    /** after delayed ms, a refresh as if pulled: the header refreshing and the listener told (WelfareListFragment) */
    public boolean refreshAfter(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefreshAnimationOnly();
                if (refreshListener != null) {
                    refreshListener.onEvent(SmartRefreshLayout.this);
                }
            }
        }, delayed);
        return true;
    }

    private void finish(boolean success) {
        if (state == RefreshStatus.None || header == null) {
            return;
        }
        int delay = header.onFinish(this, success);
        setState(RefreshStatus.RefreshFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshStatus.RefreshFinish) {
                    moveTo(0);
                    setState(RefreshStatus.None);
                }
            }
        }, Math.max(delay, 0));
    }

    private void setState(RefreshStatus newState) {
        RefreshStatus old = state;
        state = newState;
        if (header != null && old != newState) {
            header.onStateChanged(this, old, newState);
        }
    }

    private int headerHeight() {
        if (header == null) {
            return 0;
        }
        View view = header.getView();
        if (view.getMeasuredHeight() == 0) {
            view.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return view.getMeasuredHeight();
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) {
            View view = header.getView();
            int h = view.getMeasuredHeight();
            view.layout(getPaddingLeft(), -h, right - left - getPaddingRight(), 0);
        }
    }

    private boolean canPull() {
        return enableRefresh && header != null && state != RefreshStatus.Refreshing
                && state != RefreshStatus.RefreshFinish;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && canScrollUp(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A pull starts only from touch events that pass through here; the library also takes pulls
     * through nested scrolling from scrolling children, which this stub does not handle.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onTouchEvent(ev);
        }
        int height = headerHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // The header follows half the finger's travel, with no upper limit; the library
                // damps the pull and caps it at a multiple of the header height.
                int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
                moveTo(pulled);
                float percent = height == 0 ? 0 : pulled / (float) height;
                header.onMoving(percent, pulled, height);
                header.onPulling(percent, pulled, height, height);
                setState(pulled >= height && height > 0 ? RefreshStatus.ReleaseToRefresh : RefreshStatus.PullDownToRefresh);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshStatus.ReleaseToRefresh) {
                    header.onReleasing(1f, offset, height, height);
                    header.onReleased(this, height, height);
                    moveTo(height);
                    setState(RefreshStatus.Refreshing);
                    if (refreshListener != null) {
                        refreshListener.onEvent(this);
                    }
                } else {
                    moveTo(0);
                    setState(RefreshStatus.None);
                }
                return true;
            default:
                return true;
        }
    }
}
