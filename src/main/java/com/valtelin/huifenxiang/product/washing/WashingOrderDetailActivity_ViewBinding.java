/*
 * Connects WashingOrderDetailActivity's view fields to the views in its layout and routes clicks
 * on four of them to the activity's onClick. The constructor looks up each required view and casts
 * it to the field's type. It keeps the clickable views in private fields so unbind can detach
 * their listeners later. Binding must happen before the fields are used, and unbind may run only
 * once.
 */
package com.valtelin.huifenxiang.product.washing;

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
import com.valtelin.huifenxiang.product.washing.view.WashingCouponView;

public class WashingOrderDetailActivity_ViewBinding implements Unbinder {
  private WashingOrderDetailActivity target;

  /**
   * Held only so unbind can clear each listener; the activity's fields are nulled separately.
   */
  private View couponViewClick;
  private View cancelViewClick;
  private View introViewClick;
  private View refundViewClick;

  @UiThread
  public WashingOrderDetailActivity_ViewBinding(final WashingOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description, if the id is absent from the layout. A
    // layout missing any of these ids therefore fails when binding, not later with a null field.
    view = Utils.findRequiredView(source, R.id.order_intro_view, "field 'mOrderIntroView' and method 'onClick'");
    target.mOrderIntroView = Utils.castView(view, R.id.order_intro_view, "field 'mOrderIntroView'", OrderIntroduceView.class);
    introViewClick = view;
    // The debounced listener drops a rapid repeated click and forwards the clicked view to the
    // activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The deal view and pay bar take no clicks here, so they are only looked up and cast.
    target.mOrderDealView = Utils.findRequiredViewAsType(source, R.id.order_deal_view, "field 'mOrderDealView'", OrderDealView.class);
    target.mSovPay = Utils.findRequiredViewAsType(source, R.id.sov_pay, "field 'mSovPay'", SubOrderBar.class);
    view = Utils.findRequiredView(source, R.id.washing_coupon_view, "field 'mWashingCouponView' and method 'onClick'");
    target.mWashingCouponView = Utils.castView(view, R.id.washing_coupon_view, "field 'mWashingCouponView'", WashingCouponView.class);
    couponViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'mTvOrderCancel' and method 'onClick'");
    target.mTvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'mTvOrderCancel'", TextView.class);
    cancelViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_for_refund, "field 'mBtnApplyForRefund' and method 'onClick'");
    target.mBtnApplyForRefund = Utils.castView(view, R.id.btn_apply_for_refund, "field 'mBtnApplyForRefund'", TextView.class);
    refundViewClick = view;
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
    WashingOrderDetailActivity target = this.target;
    // A second unbind fails at once. target is cleared first, so the guard holds on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderIntroView = null;
    target.mOrderDealView = null;
    target.mSovPay = null;
    target.mWashingCouponView = null;
    target.mTvOrderCancel = null;
    target.mBtnApplyForRefund = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    introViewClick.setOnClickListener(null);
    introViewClick = null;
    couponViewClick.setOnClickListener(null);
    couponViewClick = null;
    cancelViewClick.setOnClickListener(null);
    cancelViewClick = null;
    refundViewClick.setOnClickListener(null);
    refundViewClick = null;
  }
}
