/*
 * Binds the ticket order detail screen's views to fields of TicketOrderDetailActivity and sends
 * taps on five of them to its single onClick(View) method. The constructor looks up each view by
 * id in the source view and stores it in the activity. For clickable views it also keeps its own
 * reference, so unbind() can detach the listener later. unbind() undoes this once: it nulls the
 * activity's view fields and removes every listener it attached, and a second call throws.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.OrderDetailDescView;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;

public class TicketOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which reads null here as a sign of a second call.
   */
  private TicketOrderDetailActivity targetActivity;

  /**
   * Kept only so unbind() can clear this view's click listener; the same holds for the other View
   * fields below.
   */
  private View ticketDetailView;

  private View refundView;

  private View orderCancelView;

  private View orderAgainView;

  private View goToMyToursView;

  @UiThread
  public TicketOrderDetailActivity_ViewBinding(final TicketOrderDetailActivity target,
      View source) {
    targetActivity = target;

    // Reused for each clickable view, which is found first as a plain View and then cast for the
    // field, so one lookup serves both the field and the listener.
    View view;
    // A missing id or a wrong view type fails here with an exception whose message includes the
    // quoted field description.
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mOrderDetailDescView = Utils.findRequiredViewAsType(source, R.id.order_detail_desc_view, "field 'mOrderDetailDescView'", OrderDetailDescView.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mSpivAddress = Utils.findRequiredViewAsType(source, R.id.spiv_address, "field 'mSpivAddress'", SuperPrefItemView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ticket_detail, "field 'mTvTicketDetail' and method 'onClick'");
    target.mTvTicketDetail = Utils.castView(view, R.id.tv_ticket_detail, "field 'mTvTicketDetail'", TextView.class);
    ticketDetailView = view;
    // Every listener forwards to the same target.onClick, so the activity must tell the views
    // apart by id; the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlvDealInfo = Utils.findRequiredViewAsType(source, R.id.llv_deal_info, "field 'mLlvDealInfo'", LinearListView.class);
    target.mOrderDealView = Utils.findRequiredViewAsType(source, R.id.order_deal_view, "field 'mOrderDealView'", OrderDealView.class);
    target.mSovPay = Utils.findRequiredViewAsType(source, R.id.sov_pay, "field 'mSovPay'", SubOrderBar.class);
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund' and method 'onClick'");
    target.mTvRefund = Utils.castView(view, R.id.tv_refund, "field 'mTvRefund'", TextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'mTvOrderCancel' and method 'onClick'");
    target.mTvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'mTvOrderCancel'", TextView.class);
    orderCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next are bound for clicks only and have no field in the activity, so this
    // binding's reference is the only handle unbind() has on them.
    view = Utils.findRequiredView(source, R.id.tv_order_again, "method 'onClick'");
    orderAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_my_tours, "method 'onClick'");
    goToMyToursView = view;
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
    TicketOrderDetailActivity target = targetActivity;
    // Checking and then clearing targetActivity before touching any field makes unbind() work only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    targetActivity = null;

    target.mTvOrderStatus = null;
    target.mOrderDetailDescView = null;
    target.mLlBtn = null;
    target.mSpivAddress = null;
    target.mLlAddress = null;
    target.mTvTicketDetail = null;
    target.mLlvDealInfo = null;
    target.mOrderDealView = null;
    target.mSovPay = null;
    target.mTvRefund = null;
    target.mTvOrderCancel = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    ticketDetailView.setOnClickListener(null);
    ticketDetailView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    orderCancelView.setOnClickListener(null);
    orderCancelView = null;
    orderAgainView.setOnClickListener(null);
    orderAgainView = null;
    goToMyToursView.setOnClickListener(null);
    goToMyToursView = null;
  }
}
