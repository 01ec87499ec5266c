/*
 * Injects ApmMsgView's views by id into its fields and sends clicks on the shop row to its
 * onClick, then undoes both in unbind. ButterKnife.bind in ApmMsgView finds this class by its
 * name. Construction looks up every view, and unbind may run only once per binding.
 */
package com.valtelin.huifenxiang.product.general.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class ApmMsgView_ViewBinding implements Unbinder {
  private ApmMsgView target;

  /**
   * Kept so that unbind can detach the click listener after the target's field has been cleared.
   */
  private View viewLteAppointShop;

  @UiThread
  public ApmMsgView_ViewBinding(final ApmMsgView target, View source) {
    this.target = target;

    View view;
    target.mTvAppointmentState = Utils.findRequiredViewAsType(source, R.id.tv_appointment_state, "field 'mTvAppointmentState'", TextView.class);
    target.mLteAppointTime = Utils.findRequiredViewAsType(source, R.id.lte_appoint_time, "field 'mLteAppointTime'", LeftTextEdit.class);
    target.mLteAppointName = Utils.findRequiredViewAsType(source, R.id.lte_appoint_name, "field 'mLteAppointName'", LeftTextEdit.class);
    target.mLteAppointPhone = Utils.findRequiredViewAsType(source, R.id.lte_appoint_phone, "field 'mLteAppointPhone'", LeftTextEdit.class);
    // The shop row is first looked up as a plain View, because the same view both fills a field
    // and carries the click listener.
    view = Utils.findRequiredView(source, R.id.lte_appoint_shop, "field 'mLteAppointShop' and method 'onClick'");
    target.mLteAppointShop = Utils.castView(view, R.id.lte_appoint_shop, "field 'mLteAppointShop'", LeftTextEdit.class);
    viewLteAppointShop = view;
    // The debouncing listener drops rapid repeat clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApmMsgView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAppointmentState = null;
    target.mLteAppointTime = null;
    target.mLteAppointName = null;
    target.mLteAppointPhone = null;
    target.mLteAppointShop = null;

    viewLteAppointShop.setOnClickListener(null);
    viewLteAppointShop = null;
  }
}
