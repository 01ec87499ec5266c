/*
 * Binds SkuDiscountView's child views by id into its fields. Clicks on the two coupon rows and on
 * the error message all go to its single onClick method. The three clickable views are kept here
 * so unbind can remove their listeners after nulling every bound field. A binding allows one
 * unbind call; a second call throws.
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
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.common.ui.widget.SwitchButton;

public class SkuDiscountView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private SkuDiscountView target;

  private View viewDiscountCoupon;

  private View viewCashCoupon;

  private View viewErrorMsg;

  @UiThread
  public SkuDiscountView_ViewBinding(final SkuDiscountView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lte_discount_coupon, "field 'mLteDiscountCoupon' and method 'onClick'");
    target.mLteDiscountCoupon = Utils.castView(view, R.id.lte_discount_coupon, "field 'mLteDiscountCoupon'", LeftTextEdit.class);
    viewDiscountCoupon = view;
    // Debounced, so a rapid double tap on a coupon row reaches onClick once; onClick then branches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lte_cash_coupon, "field 'mLteCashCoupon' and method 'onClick'");
    target.mLteCashCoupon = Utils.castView(view, R.id.lte_cash_coupon, "field 'mLteCashCoupon'", LeftTextEdit.class);
    viewCashCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRedPacketAvailable = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_available, "field 'mTvRedPacketAvailable'", TextView.class);
    target.mSbRedPacket = Utils.findRequiredViewAsType(source, R.id.sb_redpacket, "field 'mSbRedPacket'", SwitchButton.class);
    // The error view is bound as a plain View but is still clickable; tapping it reaches onClick's
    // tv_error_msg branch, which retries loading.
    view = Utils.findRequiredView(source, R.id.tv_error_msg, "field 'mRedPacketErrorView' and method 'onClick'");
    target.mRedPacketErrorView = view;
    viewErrorMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'mLoadingIndicator'");
    target.mLlgold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'mLlgold'", LinearLayout.class);
    target.mLteGold = Utils.findRequiredViewAsType(source, R.id.lte_gold, "field 'mLteGold'", LeftTextEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuDiscountView target = this.target;
    // Throws on the second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLteDiscountCoupon = null;
    target.mLteCashCoupon = null;
    target.mTvRedPacketAvailable = null;
    target.mSbRedPacket = null;
    target.mRedPacketErrorView = null;
    target.mLoadingIndicator = null;
    target.mLlgold = null;
    target.mLteGold = null;

    // Each anonymous listener holds the captured target, so removing the listeners drops those
    // references from the views.
    viewDiscountCoupon.setOnClickListener(null);
    viewDiscountCoupon = null;
    viewCashCoupon.setOnClickListener(null);
    viewCashCoupon = null;
    viewErrorMsg.setOnClickListener(null);
    viewErrorMsg = null;
  }
}
