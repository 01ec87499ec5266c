/*
 * Binds CareOrderDetailActivity's annotated fields to views in the given layout and routes four of
 * them to the activity's onClick. The constructor finds each required view by id and casts it to
 * the field's type. For clickable views it also keeps a reference and attaches a debouncing
 * listener. unbind reverses this by nulling the activity's fields and detaching those listeners.
 * unbind can run only once: a second call throws IllegalStateException because target is already
 * null.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.general.view.ApmMsgView;
import com.valtelin.huifenxiang.product.guanaihui.view.CareCouponView;

public class CareOrderDetailActivity_ViewBinding implements Unbinder {
  private CareOrderDetailActivity target;

  /**
   * The four clickable views are held here so that unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View viewOrderIntroduce;

  private View viewChangeAppoint;

  private View viewRefund;

  private View viewCancel;

  @UiThread
  public CareOrderDetailActivity_ViewBinding(final CareOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is absent
    // from the layout, so every id bound here must exist in it.
    view = Utils.findRequiredView(source, R.id.order_introduce_view, "field 'mOrderIntroduceView' and method 'onClick'");
    target.mOrderIntroduceView = Utils.castView(view, R.id.order_introduce_view, "field 'mOrderIntroduceView'", OrderIntroduceView.class);
    viewOrderIntroduce = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the previous click has
    // finished being processed, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener and are not kept for unbind.
    target.mCareCouponView = Utils.findRequiredViewAsType(source, R.id.care_coupon_view, "field 'mCareCouponView'", CareCouponView.class);
    target.mApmMsgView = Utils.findRequiredViewAsType(source, R.id.apm_msg_view, "field 'mApmMsgView'", ApmMsgView.class);
    target.mOrderDealView = Utils.findRequiredViewAsType(source, R.id.order_deal_view, "field 'mOrderDealView'", OrderDealView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_appoint, "field 'mTvChangeAppoint' and method 'onClick'");
    target.mTvChangeAppoint = Utils.castView(view, R.id.tv_change_appoint, "field 'mTvChangeAppoint'", TextView.class);
    viewChangeAppoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund' and method 'onClick'");
    target.mTvRefund = Utils.castView(view, R.id.tv_refund, "field 'mTvRefund'", TextView.class);
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRemindMsg = Utils.findRequiredViewAsType(source, R.id.tv_remind_msg, "field 'mTvRemindMsg'", TextView.class);
    target.mSubOrderBar = Utils.findRequiredViewAsType(source, R.id.sub_order_view, "field 'mSubOrderBar'", SubOrderBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareOrderDetailActivity target = this.target;
    // The target is nulled on the first call, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderIntroduceView = null;
    target.mCareCouponView = null;
    target.mApmMsgView = null;
    target.mOrderDealView = null;
    target.mTvChangeAppoint = null;
    target.mTvRefund = null;
    target.mTvCancel = null;
    target.mTvRemindMsg = null;
    target.mSubOrderBar = null;

    // Detaching the listeners stops these views from holding the activity through their anonymous
    // listeners.
    viewOrderIntroduce.setOnClickListener(null);
    viewOrderIntroduce = null;
    viewChangeAppoint.setOnClickListener(null);
    viewChangeAppoint = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
