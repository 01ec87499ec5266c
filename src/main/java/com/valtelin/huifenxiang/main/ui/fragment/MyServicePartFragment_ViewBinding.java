/*
 * Wires ten service entries in MyServicePartFragment's layout to the fragment's onClick. Unlike
 * the other parts, it stores no view on the fragment, so the binding keeps every view itself. Each
 * entry gets its own debouncing listener that forwards the tapped view, and the fragment's onClick
 * must branch on that view's id. unbind detaches all ten listeners and drops the references, and
 * may run only once per binding.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtelin.huifenxiang.R;

public class MyServicePartFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the clicks. It is captured by each listener and set to null by unbind.
   */
  private MyServicePartFragment target;

  /**
   * Each of the ten view fields exists only so unbind can reach its view again.
   */
  private View viewTvWelfare;

  private View viewTvFollow;

  private View viewTvDisclose;

  private View viewTvGifts;

  private View viewTvGoldShopping;

  private View viewTvCart;

  private View viewTvDates;

  private View viewTvPassenger;

  private View viewTvLike;

  private View viewTvService;

  @UiThread
  public MyServicePartFragment_ViewBinding(final MyServicePartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from source, so the layout must contain all ten
    // entries.
    view = Utils.findRequiredView(source, R.id.tv_welfare, "method 'onClick'");
    viewTvWelfare = view;
    // Every listener calls the same onClick. A debouncing listener ignores a click that comes
    // before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onClick'");
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disclose, "method 'onClick'");
    viewTvDisclose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gifts, "method 'onClick'");
    viewTvGifts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gold_shopping, "method 'onClick'");
    viewTvGoldShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "method 'onClick'");
    viewTvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dates, "method 'onClick'");
    viewTvDates = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passenger, "method 'onClick'");
    viewTvPassenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "method 'onClick'");
    viewTvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    viewTvService = view;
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
    MyServicePartFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // There are no fragment fields to clear, so unbinding only removes the listeners, which also
    // ends each listener's reference to the fragment.
    viewTvWelfare.setOnClickListener(null);
    viewTvWelfare = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewTvDisclose.setOnClickListener(null);
    viewTvDisclose = null;
    viewTvGifts.setOnClickListener(null);
    viewTvGifts = null;
    viewTvGoldShopping.setOnClickListener(null);
    viewTvGoldShopping = null;
    viewTvCart.setOnClickListener(null);
    viewTvCart = null;
    viewTvDates.setOnClickListener(null);
    viewTvDates = null;
    viewTvPassenger.setOnClickListener(null);
    viewTvPassenger = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
  }
}
