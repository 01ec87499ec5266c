package com.valtelin.huifenxiang.common.ui.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * The app bar behaviour the wash shop list gives its banner's AppBarLayout (collapses and flings
 * with the list below it).
 */
public class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
