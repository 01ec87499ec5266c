/*
 * Connects OrderDealView's annotated fields to views found by id in a source view, and clears them
 * again on unbind. The constructor assigns each field once. unbind can succeed only once; it drops
 * the target and sets every field to null.
 */
package com.valtelin.huifenxiang.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

/**
 * ButterKnife.bind(this) in OrderDealView creates this object with the view as both target and
 * source. The target is kept only so that unbind can clear it.
 */
public class OrderDealView_ViewBinding implements Unbinder {
  private OrderDealView target;

  @UiThread
  public OrderDealView_ViewBinding(OrderDealView target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. The quoted field
    // name appears only in the exception thrown when a view is missing or of another type, so a
    // layout lacking any of these ids fails at bind time rather than on first use.
    target.mLteOrderTime = Utils.findRequiredViewAsType(source, R.id.lte_order_time, "field 'mLteOrderTime'", LeftTextEdit.class);
    target.lteInvoice = Utils.findRequiredViewAsType(source, R.id.lte_invoice, "field 'lteInvoice'", LeftTextEdit.class);
    target.lteRemark = Utils.findRequiredViewAsType(source, R.id.lte_remark, "field 'lteRemark'", LeftTextEdit.class);
    target.mLteOrderCount = Utils.findRequiredViewAsType(source, R.id.lte_order_count, "field 'mLteOrderCount'", LeftTextEdit.class);
    target.mLteOrderFreight = Utils.findRequiredViewAsType(source, R.id.lte_order_freight, "field 'mLteOrderFreight'", LeftTextEdit.class);
    target.mLteOrderPrice = Utils.findRequiredViewAsType(source, R.id.lte_order_price, "field 'mLteOrderPrice'", LeftTextEdit.class);
    target.mTvOrderPaid = Utils.findRequiredViewAsType(source, R.id.tv_order_paid, "field 'mTvOrderPaid'", TextView.class);
    target.mLteOrderNo = Utils.findRequiredViewAsType(source, R.id.lte_order_no, "field 'mLteOrderNo'", LeftTextEdit.class);
    target.mLteDiscountVo = Utils.findRequiredViewAsType(source, R.id.lte_discount_vo, "field 'mLteDiscountVo'", LeftTextEdit.class);
    target.mLteCashVo = Utils.findRequiredViewAsType(source, R.id.lte_cash_vo, "field 'mLteCashVo'", LeftTextEdit.class);
    target.mLteHongbao = Utils.findRequiredViewAsType(source, R.id.lte_hongbao, "field 'mLteHongbao'", LeftTextEdit.class);
    target.mLlPriceMsg = Utils.findRequiredViewAsType(source, R.id.ll_price_msg, "field 'mLlPriceMsg'", LinearLayout.class);
    // The placeholder is typed as plain View, so no cast is made and any view type under that id
    // is accepted.
    target.mFlPlaceHolder = Utils.findRequiredView(source, R.id.fl_msg_placeholder, "field 'mFlPlaceHolder'");
    target.mLlChildOrders = Utils.findRequiredViewAsType(source, R.id.ll_child_orders, "field 'mLlChildOrders'", LinearLayout.class);
    target.mLlMoreMsg = Utils.findRequiredViewAsType(source, R.id.ll_more_msg, "field 'mLlMoreMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    OrderDealView target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, calling OrderDealView's setters throws NullPointerException.
    target.mLteOrderTime = null;
    target.lteInvoice = null;
    target.lteRemark = null;
    target.mLteOrderCount = null;
    target.mLteOrderFreight = null;
    target.mLteOrderPrice = null;
    target.mTvOrderPaid = null;
    target.mLteOrderNo = null;
    target.mLteDiscountVo = null;
    target.mLteCashVo = null;
    target.mLteHongbao = null;
    target.mLlPriceMsg = null;
    target.mFlPlaceHolder = null;
    target.mLlChildOrders = null;
    target.mLlMoreMsg = null;
  }
}
