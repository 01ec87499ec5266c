/*
 * Fills and clears the seven view fields of a JDListHolder, in the usual ButterKnife view-binding
 * form. The constructor looks up each field by its id under the given root view. unbind releases
 * the holder and then sets every field to null. It may be called only once.
 */
package com.valtelin.huifenxiang.product.jd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class JDListHolder_ViewBinding implements Unbinder {
  private JDListHolder target;

  @UiThread
  public JDListHolder_ViewBinding(JDListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted field name is used in that exception's message.
    target.mSdvJdCover = Utils.findRequiredViewAsType(source, R.id.sdv_jd_cover, "field 'mSdvJdCover'", SimpleDraweeView.class);
    target.mIvDirectSelling = Utils.findRequiredViewAsType(source, R.id.iv_direct_selling, "field 'mIvDirectSelling'", ImageView.class);
    target.mIvDiscount = Utils.findRequiredViewAsType(source, R.id.iv_discount, "field 'mIvDiscount'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mDiscountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'mDiscountMoney'", TextView.class);
    target.mLlDiscountContent = Utils.findRequiredViewAsType(source, R.id.ll_discount_content, "field 'mLlDiscountContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JDListHolder target = this.target;
    // A second unbind fails here instead of passing silently over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, so this binding no longer keeps the holder alive.
    this.target = null;

    target.mSdvJdCover = null;
    target.mIvDirectSelling = null;
    target.mIvDiscount = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mDiscountMoney = null;
    target.mLlDiscountContent = null;
  }
}
