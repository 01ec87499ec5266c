/*
 * Generated view binding for couponFreeHolder: the constructor copies five views from the item
 * layout into the holder's fields, and unbind clears them. Each instance binds one holder once and
 * can be cleared once.
 */
package com.valtelin.huifenxiang.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView.LineSpaceExtraCompatTextView;

public class CouponFreeListAdapter$couponFreeHolder_ViewBinding implements Unbinder {
  private CouponFreeListAdapter.couponFreeHolder target;

  @UiThread
  public CouponFreeListAdapter$couponFreeHolder_ViewBinding(
      CouponFreeListAdapter.couponFreeHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain all five ids.
    target.mSdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'mSdvCover'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", LineSpaceExtraCompatTextView.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    target.mTvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mTvGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFreeListAdapter.couponFreeHolder target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvCover = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvLimit = null;
    target.mTvGet = null;
  }
}
