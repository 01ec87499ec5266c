/*
 * Lets a RecyclerView nested inside another scrolling view take over a touch gesture only when the
 * movement actually matches the directions its layout manager can scroll. onInterceptTouchEvent
 * records the start point and the tracked pointer on down and pointer-down events. On move events
 * it compares the distance travelled against mTouchSlop before delegating to RecyclerView.
 * setScrollingTouchSlop keeps mTouchSlop in step with the slop mode chosen for the superclass.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 优化recyclerView 使recyclerView健壮性
 */
public class BetterRecyclerView extends RecyclerView {
    private int mInitialTouchX;//滑动的起点横坐标
    private int mInitialTouchY;//滑动的起点纵坐标
    private int mTouchSlop;//系统认为是滑动的事件域值
    /**
     * -1 means no pointer is being tracked yet.
     */
    private int mScrollPointerId = -1;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }


    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Unknown constants leave mTouchSlop unchanged, while the superclass still receives the
        // value.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        boolean intercept = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //事件开始，记录下起始坐标
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative
                // coordinates.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                intercept = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //多点触控，需要更新mScrollPointerId和起始坐标
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                intercept = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_MOVE:
                //根据mScrollPointerId找到当前触点
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                // If the tracked pointer is no longer in the event, intercept stays false.
                if (index >= 0) {
                    final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                    final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                    //dragging表示了普通的滑动状态，fling表示惯性滑动的状态
                    // 根据状态来判断子View是否抢占这个触摸事件
                    if (getScrollState() != SCROLL_STATE_DRAGGING) {
                        final int dx = x - mInitialTouchX;
                        final int dy = y - mInitialTouchY;
                        boolean startScroll = false;
                        // A layout manager must be set by now, otherwise these calls dereference
                        // null.
                        final boolean horizontal = getLayoutManager().canScrollHorizontally();
                        final boolean vertical = getLayoutManager().canScrollVertically();
                        //根据滑动距离,判断是否可以滑动
                        if (horizontal && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || vertical)) {
                            startScroll = true;
                        }
                        if (vertical && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || horizontal)) {
                            startScroll = true;
                        }
                        // When startScroll is false, the superclass is never consulted for this
                        // move.
                        intercept = startScroll && super.onInterceptTouchEvent(e);
                    } else {
                        //在普通的滑动(非惯性滑动)的情况下,保证滑动RecyclerView
                        intercept = super.onInterceptTouchEvent(e);
                    }
                }
                break;
            default:
                intercept = super.onInterceptTouchEvent(e);
                break;
        }
        return intercept;
    }
}
