/*
 * Binds the five tab views of a HotelFilterView from a source view and clears them again in
 * unbind; each lookup throws if its view is missing or has another type.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TriIndicatorView;

public class HotelFilterView_ViewBinding implements Unbinder {
  private HotelFilterView target;

  @UiThread
  public HotelFilterView_ViewBinding(HotelFilterView target, View source) {
    this.target = target;

    // The quoted descriptions appear in the error message when a lookup fails, naming the field
    // that could not be bound.
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mTvStarPrice = Utils.findRequiredViewAsType(source, R.id.tv_star_price, "field 'mTvStarPrice'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvFacilities = Utils.findRequiredViewAsType(source, R.id.tv_facilities, "field 'mTvFacilities'", TextView.class);
    target.mTriIndicator = Utils.findRequiredViewAsType(source, R.id.tri_indicator, "field 'mTriIndicator'", TriIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelFilterView target = this.target;
    // Guards against a second unbind, since the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSort = null;
    target.mTvStarPrice = null;
    target.mTvPosition = null;
    target.mTvFacilities = null;
    target.mTriIndicator = null;
  }
}
