/*
 * ButterKnife binding for `WashingCouponView`: it looks up each bound field's view by id in the
 * source view, routes label clicks to `target.onClick`, and `unbind` drops those references.
 * `unbind` may run only once.
 */
package com.valtelin.huifenxiang.product.washing.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class WashingCouponView_ViewBinding implements Unbinder {
  private WashingCouponView target;

  private View labelView;

  @UiThread
  public WashingCouponView_ViewBinding(final WashingCouponView target, View source) {
    this.target = target;

    View view;
    // The `findRequired` helpers throw when an id is absent, and the quoted field name goes into
    // that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'mTvLabel' and method 'onClick'");
    target.mTvLabel = Utils.castView(view, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    // The label view is kept here so `unbind` can remove its click listener after the target's
    // fields have been nulled.
    labelView = view;
    // `DebouncingOnClickListener` drops clicks that follow another one too closely, which keeps a
    // double tap from opening the pay-code screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mWashingCouponRootView = Utils.findRequiredViewAsType(source, R.id.washing_coupon_root_view, "field 'mWashingCouponRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashingCouponView target = this.target;
    // `target` is nulled on the first call, so a second `unbind` is caught here and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvLabel = null;
    target.mWashingCouponRootView = null;

    labelView.setOnClickListener(null);
    labelView = null;
  }
}
