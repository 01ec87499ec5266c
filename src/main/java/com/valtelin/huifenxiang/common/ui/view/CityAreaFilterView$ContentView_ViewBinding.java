/*
 * Attaches CityAreaFilterView.ContentView to the popup layout and later detaches it. The
 * constructor finds the city and area recycler views by id, checks their type, and stores them in
 * the target's fields. It also hooks the outside area's clicks to target.onClick(). unbind
 * reverses each step and clears the stored target first, so it can succeed only once.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.R;

public class CityAreaFilterView$ContentView_ViewBinding implements Unbinder {
  private CityAreaFilterView.ContentView target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View outsideView;

  @UiThread
  public CityAreaFilterView$ContentView_ViewBinding(final CityAreaFilterView.ContentView target, View source) {
    this.target = target;

    target.mCityRecycleView = Utils.findRequiredViewAsType(source, R.id.city_recycle_view, "field 'mCityRecycleView'", SmartRecyclerView.class);
    target.mAreaRecycleView = Utils.findRequiredViewAsType(source, R.id.area_recycle_view, "field 'mAreaRecycleView'", SmartRecyclerView.class);
    View view;
    // Throws if the popup layout has no fl_outside view; the description string names the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.fl_outside, "method 'onClick'");
    outsideView = view;
    // The ButterKnife debouncing listener drops rapid repeated clicks before forwarding one to the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAreaFilterView.ContentView target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityRecycleView = null;
    target.mAreaRecycleView = null;

    outsideView.setOnClickListener(null);
    outsideView = null;
  }
}
