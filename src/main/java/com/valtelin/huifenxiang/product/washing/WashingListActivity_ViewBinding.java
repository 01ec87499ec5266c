/*
 * Butter Knife binding for WashingListActivity: the constructor assigns the four bound view fields
 * by id from the given root view. unbind sets them back to null and can run only once.
 */
package com.valtelin.huifenxiang.product.washing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.common.ui.widget.dropdownmune.DropDownMenuView;

public class WashingListActivity_ViewBinding implements Unbinder {
  private WashingListActivity target;

  @UiThread
  public WashingListActivity_ViewBinding(WashingListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // description string names the field in that error.
    target.mDropDownMenuView = Utils.findRequiredViewAsType(source, R.id.washing_filter_view, "field 'mDropDownMenuView'", DropDownMenuView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSmartRecyclerView = Utils.findRequiredViewAsType(source, R.id.smart_recycle_view, "field 'mSmartRecyclerView'", SmartRecyclerView.class);
    target.mAbvWashing = Utils.findRequiredViewAsType(source, R.id.abv_washing, "field 'mAbvWashing'", AdBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashingListActivity target = this.target;
    // The target is cleared on the next line, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenuView = null;
    target.mAppBarLayout = null;
    target.mSmartRecyclerView = null;
    target.mAbvWashing = null;
  }
}
