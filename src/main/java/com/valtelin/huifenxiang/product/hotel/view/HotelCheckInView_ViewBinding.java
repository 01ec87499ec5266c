/*
 * Connects HotelCheckInView's three fields and its remind icon to the child views with matching
 * ids, and undoes this in unbind(). The constructor type-checks each required id, then sends icon
 * clicks to target.onClick(). unbind() clears the fields and the icon's listener, and may run once
 * per binding.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.SubCounterView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class HotelCheckInView_ViewBinding implements Unbinder {
  private HotelCheckInView target;

  /**
   * Kept so unbind() can remove the click listener installed below.
   */
  private View checkRemindView;

  @UiThread
  public HotelCheckInView_ViewBinding(final HotelCheckInView target, View source) {
    this.target = target;

    target.mSubCounterView = Utils.findRequiredViewAsType(source, R.id.sub_counter_view, "field 'mSubCounterView'", SubCounterView.class);
    target.mLteCheckIn1 = Utils.findRequiredViewAsType(source, R.id.lte_check_in_1, "field 'mLteCheckIn1'", LeftTextEdit.class);
    target.mLlMoreCheck = Utils.findRequiredViewAsType(source, R.id.ll_more_check, "field 'mLlMoreCheck'", LinearLayout.class);
    checkRemindView = Utils.findRequiredView(source, R.id.iv_check_remind, "method 'onClick'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick() once.
    checkRemindView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCheckInView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubCounterView = null;
    target.mLteCheckIn1 = null;
    target.mLlMoreCheck = null;

    // Clearing the listener stops the icon from calling into the detached target.
    checkRemindView.setOnClickListener(null);
    checkRemindView = null;
  }
}
