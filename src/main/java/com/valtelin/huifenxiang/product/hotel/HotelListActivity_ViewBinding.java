/*
 * Fills the two @BindView fields of HotelListActivity from a root view and clears them again on
 * unbind.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.DefaultSmartRecyclerView;
import com.valtelin.huifenxiang.product.hotel.view.HotelFilterView;

public class HotelListActivity_ViewBinding implements Unbinder {
  private HotelListActivity target;

  @UiThread
  public HotelListActivity_ViewBinding(HotelListActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the id is missing or the view has
    // another type, naming the field in its message.
    target.mHotelFilterTab = Utils.findRequiredViewAsType(source, R.id.hotel_filter_tab, "field 'mHotelFilterTab'", HotelFilterView.class);
    target.mDefaultSmartRecyclerView = Utils.findRequiredViewAsType(source, R.id.smart_recycle_view, "field 'mDefaultSmartRecyclerView'", DefaultSmartRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws; the field references are then
    // dropped so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotelFilterTab = null;
    target.mDefaultSmartRecyclerView = null;
  }
}
