/*
 * Binds ten views of the ticket sale date screen into fields of TicketSaleDateActivity and clears
 * them again on unbind(). Nothing here listens for clicks, so the binding holds only the activity
 * reference, and unbind() throws if called twice.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.DiscountView;
import com.valtelin.huifenxiang.common.ui.widget.InnerScrollView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;

public class TicketSaleDateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(); a null value marks the bindings as already released.
   */
  private TicketSaleDateActivity targetActivity;

  @UiThread
  public TicketSaleDateActivity_ViewBinding(TicketSaleDateActivity target, View source) {
    targetActivity = target;

    // Each lookup throws if the source layout lacks the id or the view has another type, so the
    // layout must contain all ten ids.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", ScrollView.class);
    target.mIsvDatePrice = Utils.findRequiredViewAsType(source, R.id.isv_date_price, "field 'mIsvDatePrice'", InnerScrollView.class);
    // Looked up without a type, so the field receives a plain View; the same applies to the three
    // person status views below.
    target.mllSaleDate = Utils.findRequiredView(source, R.id.ll_sale_date, "field 'mllSaleDate'");
    target.mLlvDatePrice = Utils.findRequiredViewAsType(source, R.id.llv_date_price, "field 'mLlvDatePrice'", LinearListView.class);
    target.mLlvPersonCount = Utils.findRequiredViewAsType(source, R.id.llv_person_count, "field 'mLlvPersonCount'", LinearListView.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'mDiscountView'", DiscountView.class);
    target.mSovPay = Utils.findRequiredViewAsType(source, R.id.sov_pay, "field 'mSovPay'", SubOrderBar.class);
    target.mViewPersonError = Utils.findRequiredView(source, R.id.view_person_error, "field 'mViewPersonError'");
    target.mViewPersonProgress = Utils.findRequiredView(source, R.id.view_person_progress, "field 'mViewPersonProgress'");
    target.mViewPersonErrorProgress = Utils.findRequiredView(source, R.id.view_person_error_progress, "field 'mViewPersonErrorProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketSaleDateActivity target = targetActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes a repeat call fail at the check above instead
    // of clearing twice.
    targetActivity = null;

    target.mNestedScrollView = null;
    target.mIsvDatePrice = null;
    target.mllSaleDate = null;
    target.mLlvDatePrice = null;
    target.mLlvPersonCount = null;
    target.mDiscountView = null;
    target.mSovPay = null;
    target.mViewPersonError = null;
    target.mViewPersonProgress = null;
    target.mViewPersonErrorProgress = null;
  }
}
