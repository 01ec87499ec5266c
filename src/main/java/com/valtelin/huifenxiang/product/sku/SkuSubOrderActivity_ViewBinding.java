/*
 * Connects the order screen's layout views to its fields and routes receiver-info clicks to its
 * onClick. The constructor resolves every required view and fails if one is missing or has the
 * wrong type. unbind clears those fields and the click listener and may run only once.
 */
package com.valtelin.huifenxiang.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.MaxLengthEdit;
import com.valtelin.huifenxiang.common.ui.widget.TextViewDrawable;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.brand.view.ReceiverInfoView;

public class SkuSubOrderActivity_ViewBinding implements Unbinder {
    private SkuSubOrderActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field has been cleared.
     */
    private View receiverInfoView;

    @UiThread
    public SkuSubOrderActivity_ViewBinding(final SkuSubOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mTvDeliverPrompt = Utils.findRequiredViewAsType(source, R.id.tv_deliver_prompt, "field 'mTvDeliverPrompt'", TextViewDrawable.class);
        view = Utils.findRequiredView(source, R.id.brand_receiver_info, "field 'mReceiverInfo' and method 'onClick'");
        target.mReceiverInfo = Utils.castView(view, R.id.brand_receiver_info, "field 'mReceiverInfo'", ReceiverInfoView.class);
        receiverInfoView = view;
        // The debouncing listener drops rapid repeat taps, so one tap opens a single address list.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mLlvFuncSku = Utils.findRequiredViewAsType(source, R.id.llv_func_sku, "field 'mLlvFuncSku'", LinearListView.class);
        target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'mDiscountView'", SkuDiscountView.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", MaxLengthEdit.class);
        target.mSovPay = Utils.findRequiredViewAsType(source, R.id.sov_pay, "field 'mSovPay'", SubOrderBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkuSubOrderActivity target = this.target;
        // A second unbind call throws, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDeliverPrompt = null;
        target.mReceiverInfo = null;
        target.mLlvFuncSku = null;
        target.mDiscountView = null;
        target.mEtRemark = null;
        target.mSovPay = null;

        // Detaching the listener stops the view from calling back into an activity whose bindings
        // are gone.
        receiverInfoView.setOnClickListener(null);
        receiverInfoView = null;
    }
}
