/*
 * Builds one equal-width TextView tab per adapter page inside a horizontal LinearLayout that fills
 * this scroll view, and keeps those tabs in step with the ViewPager. setViewPager must be called
 * before anything else: it stores the pager, subscribes to page selection and builds the tabs
 * through notifyDataSetChanged. Each tab's text is the adapter's page title plus an optional count
 * held in the counts array, indexed by tab position. The selected flag on each tab drives its
 * color state list.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

/**
 * A row of tabs, one per page of a ViewPager, titled by the pager's page titles: a tap on a tab
 * shows its page, the current page's tab is selected, and a tab may carry a count after its title.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Sole child of this scroll view; it holds the tabs in page order, so child i is the tab for
     * page i.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Count shown after each tab's title, one slot per tab; notifyDataSetChanged resizes it, and 0
     * means no count.
     */
    private int[] counts = new int[0];

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the weight-1 tabs spread over the full width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Without this listener the selected tab would stay on whatever page was current at setup.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection();
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's pages. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Needs the pager from setViewPager; a null adapter gives zero tabs.
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Keeps the counts of positions that still exist. For example, going from 3 pages to 5
        // keeps the first three counts and adds two zeros, while going to 2 drops the third.
        if (counts.length != count) {
            int[] old = counts;
            counts = new int[count];
            System.arraycopy(old, 0, counts, 0, Math.min(old.length, count));
        }
        for (int i = 0; i < count; i++) {
            // Final copy of the index, captured by the click listener.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.se_888888_red_color));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 shares the strip's width equally among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Must come after addView, because updateTitle finds the tab by its child index.
            updateTitle(i);
        }
        updateSelection();
    }

    /** Shows a count after the title of one tab; 0 shows none. */
    public void setTabCount(int position, int count) {
        // Out-of-range positions are ignored, and so is every call made before any tabs exist,
        // because counts is then empty.
        if (position < 0 || position >= counts.length) return;
        counts[position] = count;
        updateTitle(position);
    }

    /**
     * Sets the tab text to the page title, followed by the count in parentheses when it is
     * positive: title "Orders" with count 3 gives "Orders(3)". A null title becomes an empty
     * string.
     */
    private void updateTitle(int position) {
        CharSequence title = pager.getAdapter().getPageTitle(position);
        String text = title == null ? "" : title.toString();
        ((TextView) tabsContainer.getChildAt(position)).setText(counts[position] > 0 ? text + "(" + counts[position] + ")" : text);
    }

    private void updateSelection() {
        // Only the tab whose index equals the pager's current item ends up selected.
        int current = pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == current);
        }
    }
}
