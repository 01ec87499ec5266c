/*
 * Keeps the tabs in a list and the selected index in currentPosition, starting at 0. addTab gives
 * each tab its list index and a click handler that routes to setCurrentItem, which swaps the
 * selected flags and notifies the listener.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab bar. The first tab starts selected; a tap (or setCurrentItem) selects a tab
 * and tells the listener the new and the previous position.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addTab(final BottomBarTab tab) {
        tab.setTabPosition(tabs.size());
        // Only the tab whose index equals currentPosition starts selected, which is the first one
        // added while nothing has been selected yet.
        tab.setSelected(tabs.size() == currentPosition);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(tab.getTabPosition());
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        listener = onTabSelectedListener;
    }

    public void setCurrentItem(int position) {
        // Ignores out-of-range positions, with no callback.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Tapping the selected tab again only reports onTabReselected.
        if (position == currentPosition) {
            if (listener != null) listener.onTabReselected(position);
            return;
        }
        int previous = currentPosition;
        tabs.get(previous).setSelected(false);
        tabs.get(position).setSelected(true);
        // Updated before the listener runs, so getCurrentItemPosition inside a callback already
        // gives the new tab. Going from 0 to 2 calls onTabSelected(2, 0), then onTabUnselected(0).
        currentPosition = position;
        if (listener != null) {
            listener.onTabSelected(position, previous);
            listener.onTabUnselected(previous);
        }
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
