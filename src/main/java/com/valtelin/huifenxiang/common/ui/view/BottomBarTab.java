/*
 * Lays out a 24dp icon over an 11sp title in a vertical, centred LinearLayout. setSelected on the
 * tab passes the state down to both children, so the title's colour state list changes with it.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

/**
 * One tab of the bottom bar: an icon over a title; both follow the tab's selected state.
 */
public class BottomBarTab extends LinearLayout {
    /**
     * Stays -1 until BottomBar.addTab assigns the tab's index; only same-package code can set it.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, int icon, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView iconView = new ImageView(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        iconView.setImageResource(icon);
        addView(iconView, new LayoutParams(size, size));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Uses a colour state list, so the text colour follows the selected state with no per-tab
        // code.
        titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.se_tab_text));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void setTabPosition(int position) {
        tabPosition = position;
    }

    public int getTabPosition() {
        return tabPosition;
    }
}
