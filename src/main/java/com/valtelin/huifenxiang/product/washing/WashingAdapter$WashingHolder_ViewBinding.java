/*
 * Connects the seven views of a washing shop row to the fields of its holder. The constructor
 * looks each one up by id in the row's root view, checked against its expected class, and unbind
 * sets every field back to null so the holder stops referencing those views.
 */
package com.valtelin.huifenxiang.product.washing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.RatingBar;

public class WashingAdapter$WashingHolder_ViewBinding implements Unbinder {
  private WashingAdapter.WashingHolder target;

  @UiThread
  public WashingAdapter$WashingHolder_ViewBinding(WashingAdapter.WashingHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // field name is used in that error message.
    target.mSdvWashingThumb = Utils.findRequiredViewAsType(source, R.id.sdv_washing_thumb, "field 'mSdvWashingThumb'", SimpleDraweeView.class);
    target.mTvWashingName = Utils.findRequiredViewAsType(source, R.id.tv_washing_name, "field 'mTvWashingName'", TextView.class);
    target.mRbWashingScore = Utils.findRequiredViewAsType(source, R.id.rb_washing_score, "field 'mRbWashingScore'", RatingBar.class);
    target.mTvWashingDistance = Utils.findRequiredViewAsType(source, R.id.tv_washing_distance, "field 'mTvWashingDistance'", TextView.class);
    target.mTvWashingCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_washing_current_price, "field 'mTvWashingCurrentPrice'", TextView.class);
    target.mTvWashingOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_washing_origin_price, "field 'mTvWashingOriginPrice'", TextView.class);
    target.mTvWashingScore = Utils.findRequiredViewAsType(source, R.id.tv_washing_score, "field 'mTvWashingScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashingAdapter.WashingHolder target = this.target;
    // The target is cleared before its fields, so calling unbind twice throws here instead of
    // nulling an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvWashingThumb = null;
    target.mTvWashingName = null;
    target.mRbWashingScore = null;
    target.mTvWashingDistance = null;
    target.mTvWashingCurrentPrice = null;
    target.mTvWashingOriginPrice = null;
    target.mTvWashingScore = null;
  }
}
