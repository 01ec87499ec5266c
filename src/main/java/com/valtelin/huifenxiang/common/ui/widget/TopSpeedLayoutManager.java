/*
 * Linear layout manager whose smooth scrolls end with the target item's start aligned to the start
 * of the list, at a speed set per pixel. Every smoothScrollToPosition call reuses one scroller,
 * which is created on the first call with that RecyclerView's context.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import unnamed.Logger2;

public class TopSpeedLayoutManager extends LinearLayoutManager {

    private float speed;
    private RecyclerView.SmoothScroller mSmoothScroller;

    public TopSpeedLayoutManager(Context context) {
        this(context, 0.2F);
    }

    public TopSpeedLayoutManager(Context context, float speed) {
        super(context);
        this.speed = speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (mSmoothScroller == null) {
            mSmoothScroller = new TopSpeedSmoothScroller(recyclerView.getContext());
        }
        mSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mSmoothScroller);
    }

    class TopSpeedSmoothScroller extends LinearSmoothScroller {

        TopSpeedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            Logger2.d("calculateDtToFit", (boxStart - viewStart) + "");
            // Ignores the snap preference and returns the distance from the item's start to the
            // box start, so an item at 500 with a box start of 0 moves by -500 up to the top.
            return (boxStart - viewStart);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, divided by density so the speed per dp stays constant; a
            // speed of 0.2 at density 2 gives 0.1 ms per pixel, so 1000 px take 100 ms.
            return speed / displayMetrics.density;
        }
    }
}
