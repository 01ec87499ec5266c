/*
 * Binds the recommendation list field of a DetailRecommendView to its required child view when
 * constructed, and clears that field again when unbind is called.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

public class DetailRecommendView_ViewBinding implements Unbinder {
  private DetailRecommendView target;

  @UiThread
  public DetailRecommendView_ViewBinding(DetailRecommendView target, View source) {
    this.target = target;

    target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'mRecommendList'", LinearListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailRecommendView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendList = null;
  }
}
