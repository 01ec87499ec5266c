/*
 * Connects the eleven annotated fields of DetailMsgView to views in its inflated layout, with no
 * click handlers, and clears them again on unbind.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class DetailMsgView_ViewBinding implements Unbinder {
  private DetailMsgView target;

  /**
   * Every lookup is required: a missing id or a view of another type throws at bind time. The
   * view_detail_msg layout must therefore contain all eleven ids, including a CountDownTimerView
   * under count_down_view.
   */
  @UiThread
  public DetailMsgView_ViewBinding(DetailMsgView target, View source) {
    this.target = target;

    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvInterestTitle = Utils.findRequiredViewAsType(source, R.id.tv_interest_title, "field 'mTvInterestTitle'", TextView.class);
    target.mTvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'mTvCurrentPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'mCountDownView'", CountDownTimerView.class);
    target.mTvSupportAppoint = Utils.findRequiredViewAsType(source, R.id.tv_support_appoint, "field 'mTvSupportAppoint'", TextView.class);
    target.mLlSupport = Utils.findRequiredViewAsType(source, R.id.ll_support, "field 'mLlSupport'", LinearLayout.class);
    target.mTvSupportRefundAnytime = Utils.findRequiredViewAsType(source, R.id.tv_support_refund_anytime, "field 'mTvSupportRefundAnytime'", TextView.class);
    target.mTvSupportRefundOutdate = Utils.findRequiredViewAsType(source, R.id.tv_support_refund_outdate, "field 'mTvSupportRefundOutdate'", TextView.class);
  }

  /**
   * Clears the binding and every field of the target; after this, a setData call on the view would
   * reach null fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailMsgView target = this.target;
    // Checked first so a repeated unbind fails loudly rather than clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShopName = null;
    target.mTvInterestTitle = null;
    target.mTvCurrentPrice = null;
    target.mTvOriginalPrice = null;
    target.mTvGift = null;
    target.mLlPrice = null;
    target.mCountDownView = null;
    target.mTvSupportAppoint = null;
    target.mLlSupport = null;
    target.mTvSupportRefundAnytime = null;
    target.mTvSupportRefundOutdate = null;
  }
}
