/*
 * Binds the coupon view's two header text views and its number and password fields by id, and
 * nulls them on unbind.
 */
package com.valtelin.huifenxiang.product.guanaihui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class CareCouponView_ViewBinding implements Unbinder {
  private CareCouponView target;

  /**
   * CareCouponView's constructor reaches this through ButterKnife.bind(this), so the view is both
   * target and source.
   */
  @UiThread
  public CareCouponView_ViewBinding(CareCouponView target, View source) {
    this.target = target;

    target.mTvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'mTvCouponType'", TextView.class);
    target.mTvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'mTvCouponTime'", TextView.class);
    target.mLteCouponNo = Utils.findRequiredViewAsType(source, R.id.lte_coupon_no, "field 'mLteCouponNo'", LeftTextEdit.class);
    target.mLteCouponWord = Utils.findRequiredViewAsType(source, R.id.lte_coupon_word, "field 'mLteCouponWord'", LeftTextEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareCouponView target = this.target;
    // Unbind works once; a repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the coupon view's fields are null, so setCoupon would fail if called again.
    target.mTvCouponType = null;
    target.mTvCouponTime = null;
    target.mLteCouponNo = null;
    target.mLteCouponWord = null;
  }
}
