/*
 * Connects SubOrderActivity's view fields and click handlers to the inflated layout using
 * ButterKnife's helpers. Each field is looked up by its resource id, and a missing view makes the
 * lookup throw, so the layout must contain every id listed. The time and shop fields also get
 * click listeners that ignore rapid repeat taps and call pickDatetime and pickShop. unbind
 * reverses all of this once, nulling the activity's fields and detaching those two listeners.
 */
package com.valtelin.huifenxiang.product.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.DiscountView;
import com.valtelin.huifenxiang.common.ui.view.SubCounterView;
import com.valtelin.huifenxiang.common.ui.view.SubIntroduceView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.order.view.SubOrderBar;

public class SubOrderActivity_ViewBinding implements Unbinder {
  private SubOrderActivity target;

  /**
   * The clickable time and shop views are kept so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View viewApmTime;

  private View viewApmShop;

  @UiThread
  public SubOrderActivity_ViewBinding(final SubOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mLlApmName = Utils.findRequiredView(source, R.id.ll_apm_name, "field 'mLlApmName'");
    target.mLlApmShop = Utils.findRequiredView(source, R.id.ll_apm_shop, "field 'mLlApmShop'");
    target.mEtApmName = Utils.findRequiredViewAsType(source, R.id.lte_appointment_name, "field 'mEtApmName'", LeftTextEdit.class);
    target.mEtApmPhone = Utils.findRequiredViewAsType(source, R.id.lte_appointment_phone, "field 'mEtApmPhone'", LeftTextEdit.class);
    // A single lookup serves both the field and the click handler, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.lte_appointment_time, "field 'mEtApmTime' and method 'pickDatetime'");
    target.mEtApmTime = Utils.castView(view, R.id.lte_appointment_time, "field 'mEtApmTime'", LeftTextEdit.class);
    viewApmTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDatetime();
      }
    });
    view = Utils.findRequiredView(source, R.id.lte_appointment_shop, "field 'mEtApmShop' and method 'pickShop'");
    target.mEtApmShop = Utils.castView(view, R.id.lte_appointment_shop, "field 'mEtApmShop'", LeftTextEdit.class);
    viewApmShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickShop();
      }
    });
    target.mSubIntroduceView = Utils.findRequiredViewAsType(source, R.id.sub_introduce_view, "field 'mSubIntroduceView'", SubIntroduceView.class);
    target.mSubCounterView = Utils.findRequiredViewAsType(source, R.id.sub_counter_view, "field 'mSubCounterView'", SubCounterView.class);
    target.mSubView = Utils.findRequiredViewAsType(source, R.id.sub_view, "field 'mSubView'", SubOrderBar.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'mDiscountView'", DiscountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubOrderActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first ensures that any later call reaches the check above.
    this.target = null;

    target.mLlApmName = null;
    target.mLlApmShop = null;
    target.mEtApmName = null;
    target.mEtApmPhone = null;
    target.mEtApmTime = null;
    target.mEtApmShop = null;
    target.mSubIntroduceView = null;
    target.mSubCounterView = null;
    target.mSubView = null;
    target.mDiscountView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, whose views can
    // outlive the binding.
    viewApmTime.setOnClickListener(null);
    viewApmTime = null;
    viewApmShop.setOnClickListener(null);
    viewApmShop = null;
  }
}
