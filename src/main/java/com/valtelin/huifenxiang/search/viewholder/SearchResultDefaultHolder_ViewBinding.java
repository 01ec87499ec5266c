/*
 * Fills SearchResultDefaultHolder's annotated view fields from a source view under ButterKnife's
 * Unbinder contract, and clears them again on unbind. Every lookup is required, so a layout
 * missing one of these ids fails at construction with a message naming the field. unbind works
 * once, and a second call throws.
 */
package com.valtelin.huifenxiang.search.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView.LineSpaceExtraContainer;

public class SearchResultDefaultHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs, and null afterwards marks the bindings as cleared.
   */
  private SearchResultDefaultHolder target;

  @UiThread
  public SearchResultDefaultHolder_ViewBinding(SearchResultDefaultHolder target, View source) {
    this.target = target;

    target.mSdvThumb = Utils.findRequiredViewAsType(source, R.id.sdv_thumb, "field 'mSdvThumb'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // mLlRight is declared as a plain View, so the untyped lookup is enough and no type check
    // applies.
    target.mLlRight = Utils.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
    target.mTvNameContainer = Utils.findRequiredViewAsType(source, R.id.tv_name_container, "field 'mTvNameContainer'", LineSpaceExtraContainer.class);
    target.mTvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'mTvUp'", TextView.class);
    target.mTvMkPrice = Utils.findRequiredViewAsType(source, R.id.tv_mkPrice, "field 'mTvMkPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultDefaultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind reaches the check above
    // instead of clearing the fields twice.
    this.target = null;

    // After this, the holder no longer references its views, and a later bindData on it would
    // throw NullPointerException.
    target.mSdvThumb = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mLlRight = null;
    target.mTvNameContainer = null;
    target.mTvUp = null;
    target.mTvMkPrice = null;
  }
}
