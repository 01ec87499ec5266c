/*
 * Binds MyOrderPartFragment's order section. The constructor finds the order header view and four
 * ImageTextBadgeView order-state entries in source. It stores the four entries on the fragment and
 * routes clicks on all five views to the fragment's onClick. unbind clears those fields and
 * detaches each listener, and it throws if called twice.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.ImageTextBadgeView;

public class MyOrderPartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value marks the binding as spent.
   */
  private MyOrderPartFragment target;

  /**
   * The header view is kept only so its listener can be detached in unbind, since the fragment has
   * no field for it.
   */
  private View viewPivMyOrder;

  private View viewItdvPendingPay;

  private View viewItdvPendingUse;

  private View viewItdvPendingDeliver;

  private View viewItdvPendingReceipt;

  @UiThread
  public MyOrderPartFragment_ViewBinding(final MyOrderPartFragment target, View source) {
    this.target = target;

    View view;
    // The header is wired for clicks but is never cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.piv_my_order, "method 'onClick'");
    viewPivMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each badge entry is found as a plain View, cast to ImageTextBadgeView for the fragment's
    // field, and kept untyped for unbind. If the layout holds a different view type under this id,
    // the cast fails.
    view = Utils.findRequiredView(source, R.id.itdv_pending_pay, "field 'mItdvPendingPay' and method 'onClick'");
    target.mItdvPendingPay = Utils.castView(view, R.id.itdv_pending_pay, "field 'mItdvPendingPay'", ImageTextBadgeView.class);
    viewItdvPendingPay = view;
    // One onClick receives all five views, so it must dispatch on p0's id. Debouncing keeps a
    // rapid second tap from reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itdv_pending_use, "field 'mItdvPendingUse' and method 'onClick'");
    target.mItdvPendingUse = Utils.castView(view, R.id.itdv_pending_use, "field 'mItdvPendingUse'", ImageTextBadgeView.class);
    viewItdvPendingUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itdv_pending_deliver, "field 'mItdvPendingDeliver' and method 'onClick'");
    target.mItdvPendingDeliver = Utils.castView(view, R.id.itdv_pending_deliver, "field 'mItdvPendingDeliver'", ImageTextBadgeView.class);
    viewItdvPendingDeliver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itdv_pending_receipt, "field 'mItdvPendingReceipt' and method 'onClick'");
    target.mItdvPendingReceipt = Utils.castView(view, R.id.itdv_pending_receipt, "field 'mItdvPendingReceipt'", ImageTextBadgeView.class);
    viewItdvPendingReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderPartFragment target = this.target;
    // Throws when unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four badge entries are nulled on the fragment, because the header view never had a
    // field.
    target.mItdvPendingPay = null;
    target.mItdvPendingUse = null;
    target.mItdvPendingDeliver = null;
    target.mItdvPendingReceipt = null;

    // Each listener holds target through its closure, so clearing the listeners releases the
    // fragment from the views.
    viewPivMyOrder.setOnClickListener(null);
    viewPivMyOrder = null;
    viewItdvPendingPay.setOnClickListener(null);
    viewItdvPendingPay = null;
    viewItdvPendingUse.setOnClickListener(null);
    viewItdvPendingUse = null;
    viewItdvPendingDeliver.setOnClickListener(null);
    viewItdvPendingDeliver = null;
    viewItdvPendingReceipt.setOnClickListener(null);
    viewItdvPendingReceipt = null;
  }
}
