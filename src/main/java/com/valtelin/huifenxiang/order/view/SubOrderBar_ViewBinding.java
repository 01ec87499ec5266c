/*
 * Connects SubOrderBar's total-price text, submit button and arrow indicator to views in its
 * layout, and attaches the submit and arrow click handlers. The button and the arrow are each
 * looked up once and serve as both a field and a click source. unbind clears the three fields and
 * both listeners, and a second call throws.
 */
package com.valtelin.huifenxiang.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class SubOrderBar_ViewBinding implements Unbinder {
  private SubOrderBar target;

  private View viewSubmit;

  private View viewArrowIndicator;

  @UiThread
  public SubOrderBar_ViewBinding(final SubOrderBar target, View source) {
    this.target = target;

    View view;
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    // The lookup message names both the field and the method, so a missing id reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    // The found view is cast to Button, and a view of another type fails the cast with an
    // exception.
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_indicator, "field 'mIvPopupIndicator' and method 'showOrderDetail'");
    target.mIvPopupIndicator = Utils.castView(view, R.id.iv_arrow_indicator, "field 'mIvPopupIndicator'", ImageView.class);
    viewArrowIndicator = view;
    // Arrow taps toggle the order-detail popup through showOrderDetail, with rapid repeat taps
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubOrderBar target = this.target;
    // A null target means unbind already ran. @CallSuper obliges overriding subclasses to call
    // this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalPrice = null;
    target.mBtnSubmit = null;
    target.mIvPopupIndicator = null;

    // Listeners are removed before the references are dropped, so neither view calls into the
    // unbound bar.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewArrowIndicator.setOnClickListener(null);
    viewArrowIndicator = null;
  }
}
