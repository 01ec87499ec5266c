/*
 * Connects SkuOrderDetailActivity's annotated fields to views found in the given source view. It
 * wires the cancel, comment, track and receipt buttons to the activity's onClick through debounced
 * listeners. The constructor fills every field and keeps each clickable view in its own field.
 * unbind later uses them to detach the listeners and null the activity's view fields, and it
 * allows that only once.
 */
package com.valtelin.huifenxiang.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.brand.view.ReceiverInfoView;

public class SkuOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already cleared.
   */
  private SkuOrderDetailActivity target;

  /**
   * These four fields hold, in order, the cancel, comment, track and receipt views, kept so unbind
   * can clear their listeners.
   */
  private View view2131689849;

  private View view2131690043;

  private View view2131690044;

  private View view2131690045;

  @UiThread
  public SkuOrderDetailActivity_ViewBinding(final SkuOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mReceiverInfo = Utils.findRequiredViewAsType(source, R.id.receiver_info, "field 'mReceiverInfo'", ReceiverInfoView.class);
    target.mOrderDealView = Utils.findRequiredViewAsType(source, R.id.order_deal_view, "field 'mOrderDealView'", OrderDealView.class);
    // Clickable views are fetched once as a plain View and then cast, so the same instance serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'mTvOrderCancel' and method 'onClick'");
    target.mTvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'mTvOrderCancel'", TextView.class);
    view2131689849 = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click was
    // handled, then forwards to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_comment, "field 'mTvOrderComment' and method 'onClick'");
    target.mTvOrderComment = Utils.castView(view, R.id.tv_order_comment, "field 'mTvOrderComment'", TextView.class);
    view2131690043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_track, "field 'mTvOrderTrack' and method 'onClick'");
    target.mTvOrderTrack = Utils.castView(view, R.id.tv_order_track, "field 'mTvOrderTrack'", TextView.class);
    view2131690044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_receipt, "field 'mTvReceipt' and method 'onClick'");
    target.mTvReceipt = Utils.castView(view, R.id.tv_order_receipt, "field 'mTvReceipt'", TextView.class);
    view2131690045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottomMenu'", LinearLayout.class);
    target.mSovPay = Utils.findRequiredViewAsType(source, R.id.sov_pay, "field 'mSovPay'", SubOrderBar.class);
    target.mLlCommodityInfo = Utils.findRequiredViewAsType(source, R.id.ll_commodity_info, "field 'mLlCommodityInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderStatus = null;
    target.mReceiverInfo = null;
    target.mOrderDealView = null;
    target.mTvOrderCancel = null;
    target.mTvOrderComment = null;
    target.mTvOrderTrack = null;
    target.mTvReceipt = null;
    target.mLlBottomMenu = null;
    target.mSovPay = null;
    target.mLlCommodityInfo = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    view2131689849.setOnClickListener(null);
    view2131689849 = null;
    view2131690043.setOnClickListener(null);
    view2131690043 = null;
    view2131690044.setOnClickListener(null);
    view2131690044 = null;
    view2131690045.setOnClickListener(null);
    view2131690045 = null;
  }
}
