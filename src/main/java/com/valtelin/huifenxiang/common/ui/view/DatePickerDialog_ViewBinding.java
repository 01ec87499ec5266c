/*
 * Connects a DatePickerDialog to its layout. The constructor looks up the three wheels and the
 * title by id and stores each in the dialog's fields. It also routes clicks on the cancel and
 * confirm views to the dialog's onClick, passing the clicked view, so one switch handles both.
 * unbind reverses all of this.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.wheel.WheelView;

/**
 * DatePickerDialog 的视图绑定
 */
public class DatePickerDialog_ViewBinding implements Unbinder {
    private DatePickerDialog target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
        this.target = target;

        target.mWvYear = Utils.findRequiredViewAsType(source, R.id.wv_year, "field 'mWvYear'", WheelView.class);
        target.mWvMonth = Utils.findRequiredViewAsType(source, R.id.wv_month, "field 'mWvMonth'", WheelView.class);
        target.mWvDay = Utils.findRequiredViewAsType(source, R.id.wv_day, "field 'mWvDay'", WheelView.class);
        target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
        View view;
        // findRequiredView fails with this description when source lacks the id.
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DatePickerDialog target = this.target;
        // Clearing target makes a second unbind throw. The dialog's view fields and both click
        // listeners are nulled so neither side keeps the other's views referenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvYear = null;
        target.mWvMonth = null;
        target.mWvDay = null;
        target.mTvDialogTitle = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
