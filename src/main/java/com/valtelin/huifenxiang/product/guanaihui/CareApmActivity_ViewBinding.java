/*
 * Connects CareApmActivity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id and casts it into the matching field. It gives the
 * five clickable views a debouncing listener that forwards to the activity's onClick, and keeps
 * references to those views. unbind reverses this: it nulls every bound field, then removes and
 * drops each listener. A second call to unbind throws because the target is already cleared.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class CareApmActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as released.
     */
    private CareApmActivity target;

    /**
     * Views that were given click listeners, kept so unbind can remove them.
     */
    private View introduceView;
    private View appointmentShopView;
    private View appointmentTimeView;
    private View confirmView;
    private View cancelView;

    @UiThread
    public CareApmActivity_ViewBinding(final CareApmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing from the
        // layout, so a layout lacking any of these views cannot bind.
        view = Utils.findRequiredView(source, R.id.introduce_view, "field 'mIntroduceView' and method 'onClick'");
        target.mIntroduceView = Utils.castView(view, R.id.introduce_view, "field 'mIntroduceView'", OrderIntroduceView.class);
        introduceView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLteAppointmentName = Utils.findRequiredViewAsType(source, R.id.lte_appointment_name, "field 'mLteAppointmentName'", LeftTextEdit.class);
        target.mLteAppointmentPhone = Utils.findRequiredViewAsType(source, R.id.lte_appointment_phone, "field 'mLteAppointmentPhone'", LeftTextEdit.class);
        target.mLteAppointmentId = Utils.findRequiredViewAsType(source, R.id.lte_appointment_id, "field 'mLteAppointmentId'", LeftTextEdit.class);
        view = Utils.findRequiredView(source, R.id.lte_appointment_shop, "field 'mLteAppointmentShop' and method 'onClick'");
        target.mLteAppointmentShop = Utils.castView(view, R.id.lte_appointment_shop, "field 'mLteAppointmentShop'", LeftTextEdit.class);
        appointmentShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lte_appointment_time, "field 'mLteAppointmentTime' and method 'onClick'");
        target.mLteAppointmentTime = Utils.castView(view, R.id.lte_appointment_time, "field 'mLteAppointmentTime'", LeftTextEdit.class);
        appointmentTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
        target.mRbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
        target.mRbMarried = Utils.findRequiredViewAsType(source, R.id.rb_married, "field 'mRbMarried'", RadioButton.class);
        target.mRbUnMarried = Utils.findRequiredViewAsType(source, R.id.rb_unmarried, "field 'mRbUnMarried'", RadioButton.class);

        // Confirm and cancel bind only the click method and no field, so nothing is stored on the
        // activity for them.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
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
        CareApmActivity target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIntroduceView = null;
        target.mLteAppointmentName = null;
        target.mLteAppointmentPhone = null;
        target.mLteAppointmentId = null;
        target.mLteAppointmentShop = null;
        target.mLteAppointmentTime = null;
        target.mRbMale = null;
        target.mRbFemale = null;
        target.mRbMarried = null;
        target.mRbUnMarried = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        introduceView.setOnClickListener(null);
        introduceView = null;
        appointmentShopView.setOnClickListener(null);
        appointmentShopView = null;
        appointmentTimeView.setOnClickListener(null);
        appointmentTimeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
