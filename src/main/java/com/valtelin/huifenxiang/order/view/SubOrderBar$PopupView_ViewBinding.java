/*
 * Wires the popup's view fields to the views in its inflated layout and sends taps on the outside
 * area to the popup's onClick, which hides the popup. The constructor does every lookup at once.
 * unbind reverses them by nulling each field and detaching the listener, and it may run only once
 * per binding.
 */
package com.valtelin.huifenxiang.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class SubOrderBar$PopupView_ViewBinding implements Unbinder {
  /**
   * Holds the popup so unbind can clear its fields. It becomes null once unbind has run, and that
   * is how a second call is detected.
   */
  private SubOrderBar.PopupView target;

  /**
   * Kept only so unbind can remove the click listener from the outside area.
   */
  private View viewOutside;

  @UiThread
  public SubOrderBar$PopupView_ViewBinding(final SubOrderBar.PopupView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from the layout. A
    // layout that drops one of these ids therefore breaks construction.
    target.mTvOrderPopupTile = Utils.findRequiredViewAsType(source, R.id.tv_order_popup_title, "field 'mTvOrderPopupTile'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'mTvPriceCount'", TextView.class);
    target.mFlOrderDetail = Utils.findRequiredViewAsType(source, R.id.fl_order_detail, "field 'mFlOrderDetail'", LinearLayout.class);
    target.mTvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'mTvTotalDiscount'", TextView.class);
    target.mTvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'mTvPriceName'", TextView.class);
    target.mLlPopup = Utils.findRequiredViewAsType(source, R.id.ll_popup_msg, "field 'mLlPopup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_outside, "method 'onClick'");
    viewOutside = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap hides the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubOrderBar.PopupView target = this.target;
    // A null target means the bindings were already cleared. @CallSuper obliges any overriding
    // subclass to call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderPopupTile = null;
    target.mTvOrderPrice = null;
    target.mTvPriceCount = null;
    target.mFlOrderDetail = null;
    target.mTvTotalDiscount = null;
    target.mTvPriceName = null;
    target.mLlPopup = null;

    // The listener is removed before the reference is dropped, so the outside area no longer calls
    // into the unbound popup.
    viewOutside.setOnClickListener(null);
    viewOutside = null;
  }
}
