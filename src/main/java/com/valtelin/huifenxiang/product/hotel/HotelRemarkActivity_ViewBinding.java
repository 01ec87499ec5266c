/*
 * Looks up HotelRemarkActivity's LinearListView in a given root view, assigns it to the activity's
 * field, and clears that field on unbind.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

public class HotelRemarkActivity_ViewBinding implements Unbinder {
  private HotelRemarkActivity target;

  @UiThread
  public HotelRemarkActivity_ViewBinding(HotelRemarkActivity target, View source) {
    this.target = target;

    // Throws if llv_requirement is missing or is not a LinearListView; the quoted field name
    // appears in that error.
    target.mLlvRequirement = Utils.findRequiredViewAsType(source, R.id.llv_requirement, "field 'mLlvRequirement'", LinearListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelRemarkActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlvRequirement = null;
  }
}
