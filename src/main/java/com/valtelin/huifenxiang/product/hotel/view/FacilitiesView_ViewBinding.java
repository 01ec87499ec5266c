/*
 * Binds a FacilitiesView to its own children. The tag layout is stored on the view, and the
 * confirm and clear labels forward clicks to its onClick. unbind nulls the field and removes both
 * listeners, once per binding.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.tag.TagContainerLayout;

/**
 * Binds FacilitiesView's tag layout and its confirm/clear clicks (ButterKnife finds it by name).
 */
public class FacilitiesView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used up.
   */
  private FacilitiesView target;

  private View confirmView;

  private View clearView;

  @UiThread
  public FacilitiesView_ViewBinding(FacilitiesView target) {
    // The view is its own root, so lookups search FacilitiesView's children. This must be called
    // after those children are inflated.
    this(target, target);
  }

  @UiThread
  public FacilitiesView_ViewBinding(final FacilitiesView target, View source) {
    this.target = target;

    target.mTagFacilities = Utils.findRequiredViewAsType(source, R.id.tag_facilities, "field 'mTagFacilities'", TagContainerLayout.class);
    // Both labels share onClick, which tells them apart by id. The label views themselves are kept
    // only for unbind.
    confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    clearView = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilitiesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Throws on a second unbind.
    this.target = null;

    // The tag layout reference is released before the listeners are removed.
    target.mTagFacilities = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
