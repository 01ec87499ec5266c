/*
 * Finds the six header views of CityAreaFilterView by id in the inflated layout, checks their
 * type, and stores them in the target's fields. unbind clears those fields and the stored target,
 * so it can succeed only once.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TriIndicatorView;

public class CityAreaFilterView_ViewBinding implements Unbinder {
  private CityAreaFilterView target;

  @UiThread
  public CityAreaFilterView_ViewBinding(CityAreaFilterView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the description
    // string names the field in that error.
    target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'mLayoutFilter'", FrameLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mLayoutCity = Utils.findRequiredViewAsType(source, R.id.layout_city, "field 'mLayoutCity'", FrameLayout.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mLayoutArea = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'mLayoutArea'", FrameLayout.class);
    target.mTriIndicator = Utils.findRequiredViewAsType(source, R.id.tri_indicator, "field 'mTriIndicator'", TriIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAreaFilterView target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutFilter = null;
    target.mTvCity = null;
    target.mLayoutCity = null;
    target.mTvArea = null;
    target.mLayoutArea = null;
    target.mTriIndicator = null;
  }
}
