/*
 * Wires DiscountView's six child views into its fields. Clicks on the two coupon rows and the
 * red-packet error view all go to the single onClick method, which switches on the clicked view's
 * id. Each clickable view is also kept in a field of its own, so unbind can remove its listener
 * after the target's references are nulled. The switch, label and loading indicator are bound
 * without listeners.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.common.ui.widget.SwitchButton;

public class DiscountView_ViewBinding implements Unbinder {
  private DiscountView target;

  private View viewLteDiscountCoupon;

  private View viewLteCashCoupon;

  private View viewTvErrorMsg;

  @UiThread
  public DiscountView_ViewBinding(final DiscountView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lte_discount_coupon, "field 'mLteDiscountCoupon' and method 'onClick'");
    target.mLteDiscountCoupon = Utils.castView(view, R.id.lte_discount_coupon, "field 'mLteDiscountCoupon'", LeftTextEdit.class);
    viewLteDiscountCoupon = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, so a quick double tap does not start two selectors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which onClick uses to pick the coupon or retry branch.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lte_cash_coupon, "field 'mLteCashCoupon' and method 'onClick'");
    target.mLteCashCoupon = Utils.castView(view, R.id.lte_cash_coupon, "field 'mLteCashCoupon'", LeftTextEdit.class);
    viewLteCashCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRedPacketAvailable = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_available, "field 'mTvRedPacketAvailable'", TextView.class);
    target.mSbRedPacket = Utils.findRequiredViewAsType(source, R.id.sb_redpacket, "field 'mSbRedPacket'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_error_msg, "field 'mRedPacketErrorView' and method 'onClick'");
    // The field is declared as a plain View, so no cast is applied here.
    target.mRedPacketErrorView = view;
    viewTvErrorMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The loading indicator is bound as a plain View with no click handling.
    target.mLoadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'mLoadingIndicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountView target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLteDiscountCoupon = null;
    target.mLteCashCoupon = null;
    target.mTvRedPacketAvailable = null;
    target.mSbRedPacket = null;
    target.mRedPacketErrorView = null;
    target.mLoadingIndicator = null;

    // Listeners are removed through the stored views, because the target's fields were nulled
    // above.
    viewLteDiscountCoupon.setOnClickListener(null);
    viewLteDiscountCoupon = null;
    viewLteCashCoupon.setOnClickListener(null);
    viewLteCashCoupon = null;
    viewTvErrorMsg.setOnClickListener(null);
    viewTvErrorMsg = null;
  }
}
