/*
 * Connects a HotelFilterView.PopupView to views inside a given source view. The constructor stores
 * each required child in the matching target field and makes taps on the outside area call the
 * target's onClick. unbind clears those fields and that listener. Utils.findRequiredViewAsType
 * throws if a child is missing or has the wrong type, so the source layout must contain all of
 * them.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class HotelFilterView$PopupView_ViewBinding implements Unbinder {
  private HotelFilterView.PopupView target;

  private View outsideView;

  @UiThread
  public HotelFilterView$PopupView_ViewBinding(final HotelFilterView.PopupView target,
      View source) {
    this.target = target;

    View view;
    target.mHotelSortView = Utils.findRequiredViewAsType(source, R.id.hotel_sort_view, "field 'mHotelSortView'", HotelSortView.class);
    target.mStarPriceView = Utils.findRequiredViewAsType(source, R.id.star_price_view, "field 'mStarPriceView'", StarPriceView.class);
    target.mTradingRegionView = Utils.findRequiredViewAsType(source, R.id.trading_region_view, "field 'mTradingRegionView'", TradingRegionView.class);
    target.mFacilitiesView = Utils.findRequiredViewAsType(source, R.id.facilities_view, "field 'mFacilitiesView'", FacilitiesView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", ViewGroup.class);
    // The outside view is kept so unbind can detach its listener later; the debouncing listener
    // ignores taps that follow too quickly on one being handled.
    view = Utils.findRequiredView(source, R.id.fl_outside, "method 'onClick'");
    outsideView = view;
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
    HotelFilterView.PopupView target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotelSortView = null;
    target.mStarPriceView = null;
    target.mTradingRegionView = null;
    target.mFacilitiesView = null;
    target.mContentView = null;

    outsideView.setOnClickListener(null);
    outsideView = null;
  }
}
