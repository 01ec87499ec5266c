/*
 * Binds MyPropertyPartFragment's asset summary. Four TextViews are stored on the fragment for
 * display, while four separate containers receive click listeners that call the fragment's
 * onClick. Because labels and clickable containers have different ids, the fragment updates text
 * through its fields and handles taps by container id. unbind nulls the fields and detaches the
 * listeners, once per binding.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtelin.huifenxiang.R;

public class MyPropertyPartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which guards against a second call.
   */
  private MyPropertyPartFragment target;

  /**
   * The four container views are held only so unbind can remove their listeners.
   */
  private View viewLlBalance;

  private View viewLlCoupon;

  private View viewLlRedPacket;

  private View viewLlGold;

  @UiThread
  public MyPropertyPartFragment_ViewBinding(final MyPropertyPartFragment target, View source) {
    this.target = target;

    View view;
    // Display-only labels need no listener, so they are found and cast in one step.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'mTvRedPacket'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    // Containers are wired for clicks without being stored on the fragment, and each forwards the
    // tapped container to onClick.
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    viewLlBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_packet, "method 'onClick'");
    viewLlRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gold, "method 'onClick'");
    viewLlGold = view;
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
    MyPropertyPartFragment target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mTvCoupon = null;
    target.mTvRedPacket = null;
    target.mTvGold = null;

    // Removing the listeners drops their captured reference to the fragment.
    viewLlBalance.setOnClickListener(null);
    viewLlBalance = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewLlRedPacket.setOnClickListener(null);
    viewLlRedPacket = null;
    viewLlGold.setOnClickListener(null);
    viewLlGold = null;
  }
}
