package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A small status label: text on a rounded background whose colour the code sets.
 */
public class LabelView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setBgColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
