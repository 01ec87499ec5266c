/*
 * Fills the eight view fields of a HotelOrderDealDetailView from a source view and sets them back
 * to null in unbind, so the target keeps no view references after unbinding. Each lookup throws if
 * its id is absent from the source or points at a view of another type, naming the field in the
 * message.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;

public class HotelOrderDealDetailView_ViewBinding implements Unbinder {
  private HotelOrderDealDetailView target;

  @UiThread
  public HotelOrderDealDetailView_ViewBinding(HotelOrderDealDetailView target, View source) {
    this.target = target;

    // Every lookup must succeed; if one throws, the constructor stops and the fields after it stay
    // unset.
    target.mSpivOrderNumber = Utils.findRequiredViewAsType(source, R.id.spiv_order_number, "field 'mSpivOrderNumber'", SuperPrefItemView.class);
    target.mSpivOrderTime = Utils.findRequiredViewAsType(source, R.id.spiv_order_time, "field 'mSpivOrderTime'", SuperPrefItemView.class);
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    target.mSpivCount = Utils.findRequiredViewAsType(source, R.id.spiv_count, "field 'mSpivCount'", SuperPrefItemView.class);
    target.mSpivTotalPrice = Utils.findRequiredViewAsType(source, R.id.spiv_total_price, "field 'mSpivTotalPrice'", SuperPrefItemView.class);
    target.mSpivActuallyPay = Utils.findRequiredViewAsType(source, R.id.spiv_actually_pay, "field 'mSpivActuallyPay'", SuperPrefItemView.class);
    target.mSpivCoupon = Utils.findRequiredViewAsType(source, R.id.spiv_coupon, "field 'mSpivCoupon'", SuperPrefItemView.class);
    target.mSpivVoucher = Utils.findRequiredViewAsType(source, R.id.spiv_voucher, "field 'mSpivVoucher'", SuperPrefItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelOrderDealDetailView target = this.target;
    // unbind may be called once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call fails at the check above instead of touching
    // fields that were already nulled.
    this.target = null;

    target.mSpivOrderNumber = null;
    target.mSpivOrderTime = null;
    target.mLlPay = null;
    target.mSpivCount = null;
    target.mSpivTotalPrice = null;
    target.mSpivActuallyPay = null;
    target.mSpivCoupon = null;
    target.mSpivVoucher = null;
  }
}
