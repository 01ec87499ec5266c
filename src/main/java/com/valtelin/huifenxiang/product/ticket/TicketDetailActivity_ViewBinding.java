/*
 * Wires TicketDetailActivity's reservation bar, price text, tab strip and pager into its fields,
 * and routes taps on the close icon and the reservation button to its onClick(View). The
 * constructor does all lookups at once and fails fast when a required id is missing or has the
 * wrong type. unbind() then clears the four fields and both listeners, and can only do so once.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valtelin.huifenxiang.common.ui.widget.PagerSlidingTabStrip;

/**
 * Binds TicketDetailActivity's views and clicks (ButterKnife finds it by name).
 */
public class TicketDetailActivity_ViewBinding implements Unbinder {
  private TicketDetailActivity target;

  private View view_iv_close;

  private View view_btn_reservation;

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target) {
    // Uses the window's decor view as the search root, so this constructor only finds the views
    // after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetailActivity_ViewBinding(final TicketDetailActivity target, View source) {
    this.target = target;

    target.mLlReservation = Utils.findRequiredViewAsType(source, R.id.ll_reservation, "field 'mLlReservation'", LinearLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'mTvPrice'", TextView.class);
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    view_iv_close = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view_iv_close.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the tapped view, so onClick must tell the close icon from the
        // reservation button by that view.
        target.onClick(p0);
      }
    });
    view_btn_reservation = Utils.findRequiredView(source, R.id.btn_reservation, "method 'onClick'");
    view_btn_reservation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlReservation = null;
    target.mTvPrice = null;
    target.mTabStrip = null;
    target.mViewPager = null;
    // Removing the listeners drops the anonymous classes that captured the activity, so the views
    // no longer reference it.
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_btn_reservation.setOnClickListener(null);
    view_btn_reservation = null;
  }
}
