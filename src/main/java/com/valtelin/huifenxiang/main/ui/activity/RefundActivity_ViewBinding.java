/*
 * Binds RefundActivity's seven views and its cancel and confirm clicks for ButterKnife. The
 * constructor looks up each required view by id and writes it into the activity's fields. It then
 * routes the cancel and confirm clicks to the activity's cancel and refund methods. unbind clears
 * the fields and both click listeners, and may run only once per binding.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.CounterView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity activity;

  /**
   * Held so unbind can remove the cancel listener.
   */
  private View cancelView;

  /**
   * Held so unbind can remove the confirm listener.
   */
  private View confirmView;

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.activity = target;

    // Each lookup names the target field in its description string, which appears in the error if
    // the view is missing or of the wrong type.
    target.mTvInterestTitle  = Utils.findRequiredViewAsType(source, R.id.tv_interest_title, "field 'mTvInterestTitle'", TextView.class);
    target.mCounterView  = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'mCounterView'", CounterView.class);
    target.mLetRefundMoney  = Utils.findRequiredViewAsType(source, R.id.lte_refund_money, "field 'mLetRefundMoney'", LeftTextEdit.class);
    target.mTvRefundWay  = Utils.findRequiredViewAsType(source, R.id.tv_refund_way, "field 'mTvRefundWay'", TextView.class);
    target.mTvRefundTitle  = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason_title, "field 'mTvRefundTitle'", TextView.class);
    target.mRadioGroup  = Utils.findRequiredViewAsType(source, R.id.rg_reason, "field 'mRadioGroup'", RadioGroup.class);
    target.mTvRefundDes  = Utils.findRequiredViewAsType(source, R.id.tv_refund_des, "field 'mTvRefundDes'", TextView.class);

    // The local view variable is reused for the second button after the first has been wired.
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // Confirm goes to refund, which hands off to the presenter; debouncing filters rapid repeat
    // taps.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'refund'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.activity;
    // Nulling activity below makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mTvInterestTitle  = null;
    target.mCounterView  = null;
    target.mLetRefundMoney  = null;
    target.mTvRefundWay  = null;
    target.mTvRefundTitle  = null;
    target.mRadioGroup  = null;
    target.mTvRefundDes  = null;

    // Listeners are detached before the references are dropped.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
