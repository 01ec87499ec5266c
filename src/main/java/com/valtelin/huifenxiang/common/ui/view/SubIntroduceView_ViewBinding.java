/*
 * Assigns the four views that SubIntroduceView declares with BindView. Each one is found by id in
 * the source view and checked against its expected class, and the constructor throws if any is
 * missing or of another type. unbind clears its own target first and then nulls the same four
 * fields. It therefore runs only once, and the view's fields must not be touched after it.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

public class SubIntroduceView_ViewBinding implements Unbinder {
  private SubIntroduceView target;

  @UiThread
  public SubIntroduceView_ViewBinding(SubIntroduceView target, View source) {
    this.target = target;

    target.mSdvInterestThumb = Utils.findRequiredViewAsType(source, R.id.sdv_interest_thumb, "field 'mSdvInterestThumb'", SimpleDraweeView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mLlvGiftList = Utils.findRequiredViewAsType(source, R.id.llv_gift_list, "field 'mLlvGiftList'", LinearListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubIntroduceView target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a view that may already
    // be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvInterestThumb = null;
    target.mTvOrderName = null;
    target.mTvOrderPrice = null;
    target.mLlvGiftList = null;
  }
}
