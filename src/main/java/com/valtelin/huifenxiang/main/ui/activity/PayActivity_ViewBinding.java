/*
 * Connects PayActivity's views to its fields and click handlers by resource id, and undoes both in
 * unbind. Each clickable view is kept in a field so that unbind can detach its listener. unbind
 * works only once; a second call throws IllegalStateException.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View payWeChatView;
    private View payAliView;
    private View payBankView;
    private View payBalanceView;
    private View payButtonView;

    /**
     * findRequiredView fails if the id is missing from source, and the description string names
     * the field or method in that failure. Each channel view is assigned to its field and gets a
     * debouncing listener that forwards to its handler.
     */
    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_pay_weixin, "field 'mPayWeChat' and method 'payWithWeChat'");
        target.mPayWeChat = Utils.castView(view, R.id.tv_pay_weixin, "field 'mPayWeChat'", TextView.class);
        payWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payWithWeChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_ali, "field 'mPayAli' and method 'payWithAli'");
        target.mPayAli = Utils.castView(view, R.id.tv_pay_ali, "field 'mPayAli'", TextView.class);
        payAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payWithAli();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_bank, "field 'mPayBank' and method 'payWithBank'");
        target.mPayBank = Utils.castView(view, R.id.tv_pay_bank, "field 'mPayBank'", TextView.class);
        payBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payWithBank();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_balance, "field 'mPayBalance' and method 'payWithBalance'");
        target.mPayBalance = Utils.castView(view, R.id.tv_pay_balance, "field 'mPayBalance'", TextView.class);
        payBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payWithBalance();
            }
        });
        // These display-only views get no listener and are not kept here.
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
        target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        // The pay button is bound only for its click, so the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'pay'");
        payButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
    }

    /**
     * target is cleared first, so a repeated call fails fast. The activity's view fields are then
     * nulled, and the listeners, which capture the activity, are removed from their views.
     */
    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPayWeChat = null;
        target.mPayAli = null;
        target.mPayBank = null;
        target.mPayBalance = null;
        target.mTvBalance = null;
        target.mTvOrderCount = null;
        target.mTvOrderPrice = null;
        target.mTvTotalPrice = null;

        payWeChatView.setOnClickListener(null);
        payWeChatView = null;
        payAliView.setOnClickListener(null);
        payAliView = null;
        payBankView.setOnClickListener(null);
        payBankView = null;
        payBalanceView.setOnClickListener(null);
        payBalanceView = null;
        payButtonView.setOnClickListener(null);
        payButtonView = null;
    }
}
