/*
 * Binds CommodityInfoView's three annotated fields to views found under a source view, and clears
 * them again on unbind. Utils.findRequiredViewAsType throws when an id is missing or has the wrong
 * type. unbind nulls the stored target, so a second call throws IllegalStateException.
 */
package com.valtelin.huifenxiang.product.brand.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class CommodityInfoView_ViewBinding implements Unbinder {
  private CommodityInfoView target;

  @UiThread
  public CommodityInfoView_ViewBinding(CommodityInfoView target, View source) {
    this.target = target;

    target.mTvCommodityComment = Utils.findRequiredViewAsType(source, R.id.tv_commodity_comment, "field 'mTvCommodityComment'", TextView.class);
    target.mLteCommodityTitle = Utils.findRequiredViewAsType(source, R.id.lte_commodity_title, "field 'mLteCommodityTitle'", LeftTextEdit.class);
    target.mLlvCommodity = Utils.findRequiredViewAsType(source, R.id.llv_commodity, "field 'mLlvCommodity'", LinearListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the field resets below can
    // still reach it.
    CommodityInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommodityComment = null;
    target.mLteCommodityTitle = null;
    target.mLlvCommodity = null;
  }
}
