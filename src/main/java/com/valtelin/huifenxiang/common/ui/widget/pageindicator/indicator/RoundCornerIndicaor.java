/*
 * Lays out one small round View per ViewPager page in a horizontal row and recolors the dots when
 * the page changes. setViewPager builds the dots and subscribes to page selection. update gives
 * the current page's dot an opaque white oval and every other dot a half-transparent white one.
 */
package com.valtelin.huifenxiang.common.ui.widget.pageindicator.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dot per page of a ViewPager; the current page's dot is highlighted.
 */
public class RoundCornerIndicaor extends LinearLayout {

    private ViewPager pager;

    public RoundCornerIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // Dot diameter of 6 dp in px, with half of it as the margin on each side, so neighboring
        // dots are one diameter apart: density 2 gives 12 px dots and 12 px gaps.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update();
            }
        });
        update();
    }

    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable, so the colors set here are not shared between dots.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            getChildAt(i).setBackground(dot);
        }
    }
}
