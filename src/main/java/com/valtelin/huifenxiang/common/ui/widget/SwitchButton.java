/*
 * Adds to SwitchCompat a way to change the checked state silently: it keeps its own reference to
 * the listener so it can detach it for one setChecked call and then put it back.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * An on/off switch.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Listener last set through the override below; setCheckedNoEvent re-attaches it after the
     * silent change.
     */
    private OnCheckedChangeListener listener;

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state without telling the listener. */
    public void setCheckedNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
