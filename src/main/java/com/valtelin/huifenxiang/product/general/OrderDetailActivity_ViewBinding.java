/*
 * Looks up the order detail layout's views into OrderDetailActivity's fields, routes taps on four
 * of them to its onClick, and undoes all of this in unbind. Each required lookup throws with the
 * quoted field description if the view is missing or of the wrong type. The clickable views are
 * also kept in their own fields so unbind can detach their listeners after nulling the target's
 * fields.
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
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.general.view.ApmMsgView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already released.
   */
  private OrderDetailActivity target;

  /**
   * This field and the three below are kept only so unbind can detach their click listeners.
   */
  private View viewOrderIntroduce;

  private View viewOrderCancel;

  private View viewChangeAppoint;

  private View viewRefund;

  /**
   * Must run on the UI thread after the layout has been inflated, since every view is looked up
   * under source.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order_introduce_view, "field 'mOrderIntroduceView' and method 'onClick'");
    target.mOrderIntroduceView = Utils.castView(view, R.id.order_introduce_view, "field 'mOrderIntroduceView'", OrderIntroduceView.class);
    viewOrderIntroduce = view;
    // ButterKnife's debouncing listener filters repeated clicks in quick succession, then passes
    // the view to the shared onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers use the typed lookup directly and are not kept here.
    target.mLlCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'mLlCoupons'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'mTvOrderCancel' and method 'onClick'");
    target.mTvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'mTvOrderCancel'", TextView.class);
    viewOrderCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSubOrderBar = Utils.findRequiredViewAsType(source, R.id.sub_order_view, "field 'mSubOrderBar'", SubOrderBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbind.
    target.mOrderIntroduceView = null;
    target.mLlCoupons = null;
    target.mApmMsgView = null;
    target.mOrderDealView = null;
    target.mTvChangeAppoint = null;
    target.mTvRefund = null;
    target.mTvOrderCancel = null;
    target.mSubOrderBar = null;

    // Clearing the listeners removes their references to the target activity.
    viewOrderIntroduce.setOnClickListener(null);
    viewOrderIntroduce = null;
    viewChangeAppoint.setOnClickListener(null);
    viewChangeAppoint = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewOrderCancel.setOnClickListener(null);
    viewOrderCancel = null;
  }
}
