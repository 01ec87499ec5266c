/*
 * Binds the coupon view of a washing-order row. The constructor looks the required view up by id
 * in the row's root view and stores it on the holder, and unbind later clears that field.
 */
package com.valtelin.huifenxiang.product.washing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.washing.view.WashingCouponView;

public class MyWashingListActivity$CustomHolder_ViewBinding implements Unbinder {
  private MyWashingListActivity.CustomHolder target;

  @UiThread
  public MyWashingListActivity$CustomHolder_ViewBinding(MyWashingListActivity.CustomHolder target,
      View source) {
    this.target = target;

    target.mWashingCouponView = Utils.findRequiredViewAsType(source, R.id.washing_coupon_view, "field 'mWashingCouponView'", WashingCouponView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWashingListActivity.CustomHolder target = this.target;
    // The target is dropped before the field is cleared, so a second unbind finds null and throws;
    // each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWashingCouponView = null;
  }
}
