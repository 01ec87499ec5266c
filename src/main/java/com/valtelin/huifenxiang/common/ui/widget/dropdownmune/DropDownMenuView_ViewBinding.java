/*
 * Fills a DropDownMenuView's indicator and tab-container fields from its inflated layout.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls both
 * fields, and calling it a second time throws.
 */
package com.valtelin.huifenxiang.common.ui.widget.dropdownmune;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TriIndicatorView;

public class DropDownMenuView_ViewBinding implements Unbinder {
  private DropDownMenuView target;

  @UiThread
  public DropDownMenuView_ViewBinding(DropDownMenuView target, View source) {
    this.target = target;

    target.mTriIndicator = Utils.findRequiredViewAsType(source, R.id.tri_indicator, "field 'mTriIndicator'", TriIndicatorView.class);
    target.mLlTabContainer = Utils.findRequiredViewAsType(source, R.id.ll_tab_container, "field 'mLlTabContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownMenuView target = this.target;
    // target is cleared before the fields are, so any later unbind call lands on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTriIndicator = null;
    target.mLlTabContainer = null;
  }
}
