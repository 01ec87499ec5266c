/*
 * Wires ApmDetailActivity's annotated fields and its click method to views found under a given
 * root view. The constructor looks up each required view and casts it to the field's type. For the
 * three clickable views it also sets a debouncing listener that forwards the click to the
 * activity's onClick. unbind undoes this by clearing the fields and listeners, and it may be
 * called only once.
 */
package com.valtelin.huifenxiang.product.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.product.general.view.ApmMsgView;

public class ApmDetailActivity_ViewBinding implements Unbinder {
    private ApmDetailActivity target;

    /**
     * Kept so that unbind can remove the listeners from the same views the constructor set them
     * on.
     */
    private View viewOrderIntroduce;
    private View viewChangeAppoint;
    private View viewDelete;

    @UiThread
    public ApmDetailActivity_ViewBinding(final ApmDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception thrown when the id is missing from the
        // layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.order_introduce_view, "field 'mOrderIntroduceView' and method 'onClick'");
        target.mOrderIntroduceView = Utils.castView(view, R.id.order_introduce_view, "field 'mOrderIntroduceView'", OrderIntroduceView.class);
        viewOrderIntroduce = view;
        // The debouncing listener drops repeated clicks that arrive before it resets, so a quick
        // double tap opens only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'mLlCoupons'", LinearLayout.class);
        target.mApmMsgView = Utils.findRequiredViewAsType(source, R.id.apm_msg_view, "field 'mApmMsgView'", ApmMsgView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_appoint, "field 'mTvChangeAppoint' and method 'onClick'");
        target.mTvChangeAppoint = Utils.castView(view, R.id.tv_change_appoint, "field 'mTvChangeAppoint'", TextView.class);
        viewChangeAppoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        viewDelete = view;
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
        ApmDetailActivity target = this.target;
        // target is nulled after the first call, so a second unbind fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderIntroduceView = null;
        target.mLlCoupons = null;
        target.mApmMsgView = null;
        target.mTvChangeAppoint = null;
        target.mTvDelete = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // listeners that point at the activity.
        viewOrderIntroduce.setOnClickListener(null);
        viewOrderIntroduce = null;
        viewChangeAppoint.setOnClickListener(null);
        viewChangeAppoint = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
