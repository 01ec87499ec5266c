/*
 * Wires a DateTimePickerActivity to its layout. The constructor stores the tab strip and pager in
 * the activity's fields, and adds debounced click handlers to the calendar icon and the confirm
 * button that call pickDate and confirm. Both clickable views are kept so that unbind can detach
 * their listeners. unbind clears the target, so it can run only once.
 */
package com.valtelin.huifenxiang.product.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.PagerSlidingTabStrip;

public class DateTimePickerActivity_ViewBinding implements Unbinder {
  private DateTimePickerActivity target;

  private View viewCalendar;

  private View viewConfirm;

  @UiThread
  public DateTimePickerActivity_ViewBinding(final DateTimePickerActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the view is missing or has the wrong type; the quoted text names
    // the field or method in that error.
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.time_pager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'pickDate'");
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateTimePickerActivity target = this.target;
    // A second unbind finds the target already null and throws rather than touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabStrip = null;
    target.mPager = null;

    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
