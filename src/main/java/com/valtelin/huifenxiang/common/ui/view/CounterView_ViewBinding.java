/*
 * Wires a CounterView to its layout by looking up the count text view and the two image buttons by
 * id and writing them into the view's package-private fields. Clicks on the minus and plus images
 * go through debouncing listeners to reduceOrder and plusOrder. unbind reverses this by clearing
 * the target, its fields and both click listeners. It may run only once.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class CounterView_ViewBinding implements Unbinder {
  private CounterView target;

  private View countDownView;

  private View countUpView;

  @UiThread
  public CounterView_ViewBinding(final CounterView target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent, and the quoted text names the field in its
    // error message.
    target.mOrderCountView = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mOrderCountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_count_down, "field 'mIvCountDown' and method 'reduceOrder'");
    target.mIvCountDown = Utils.castView(view, R.id.iv_count_down, "field 'mIvCountDown'", ImageView.class);
    // The raw view is kept so unbind can remove its click listener after the target's field is
    // cleared.
    countDownView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so one burst of taps
    // changes the count by one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_count_up, "field 'mIvCountUp' and method 'plusOrder'");
    target.mIvCountUp = Utils.castView(view, R.id.iv_count_up, "field 'mIvCountUp'", ImageView.class);
    countUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CounterView target = this.target;
    // A second unbind throws here, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderCountView = null;
    target.mIvCountDown = null;
    target.mIvCountUp = null;

    countDownView.setOnClickListener(null);
    countDownView = null;
    countUpView.setOnClickListener(null);
    countUpView = null;
  }
}
