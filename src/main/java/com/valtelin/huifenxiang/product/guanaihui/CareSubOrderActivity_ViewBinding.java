/*
 * Binds the four order-page views declared in CareSubOrderActivity by resource id and clears them
 * again on unbind.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.DiscountView;
import com.valtelin.huifenxiang.common.ui.view.SubCounterView;
import com.valtelin.huifenxiang.common.ui.view.SubIntroduceView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;

public class CareSubOrderActivity_ViewBinding implements Unbinder {
  private CareSubOrderActivity target;

  /**
   * Each lookup is required: a missing id or a view of another type fails here, with the quoted
   * field name in the error message.
   */
  @UiThread
  public CareSubOrderActivity_ViewBinding(CareSubOrderActivity target, View source) {
    this.target = target;

    target.mSubIntroduceView = Utils.findRequiredViewAsType(source, R.id.sub_introduce_view, "field 'mSubIntroduceView'", SubIntroduceView.class);
    target.mSubCounterView = Utils.findRequiredViewAsType(source, R.id.sub_counter_view, "field 'mSubCounterView'", SubCounterView.class);
    target.mSubView = Utils.findRequiredViewAsType(source, R.id.sub_view, "field 'mSubView'", SubOrderBar.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'mDiscountView'", DiscountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareSubOrderActivity target = this.target;
    // target is nulled on the first unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be collected once bindings are
    // cleared.
    target.mSubIntroduceView = null;
    target.mSubCounterView = null;
    target.mSubView = null;
    target.mDiscountView = null;
  }
}
