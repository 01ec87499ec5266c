/*
 * Connects DetailShopView's count label and shop entry to their fields and routes taps on them to
 * onClick and showMap through debouncing listeners. Both views are also held here so unbind can
 * remove their listeners and null every reference; unbind may run only once.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class DetailShopView_ViewBinding implements Unbinder {
  private DetailShopView target;

  private View viewTvMore;

  private View viewSuitableShopView;

  @UiThread
  public DetailShopView_ViewBinding(final DetailShopView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the inflated layout; the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.suitable_shop_view, "field 'mSuitableShopView' and method 'showMap'");
    target.mSuitableShopView = Utils.castView(view, R.id.suitable_shop_view, "field 'mSuitableShopView'", SuitShopView.class);
    viewSuitableShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailShopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMore = null;
    target.mSuitableShopView = null;

    // Listeners are cleared on the views stored in this binding, because the target's own fields
    // were nulled just above.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewSuitableShopView.setOnClickListener(null);
    viewSuitableShopView = null;
  }
}
