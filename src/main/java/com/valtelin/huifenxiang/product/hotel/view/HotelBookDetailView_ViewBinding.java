/*
 * Connects the four fields of a HotelBookDetailView to the child views with matching ids, and
 * disconnects them later. The constructor looks up each id under the source view and checks its
 * type; unbind() nulls the same fields and may run once per binding.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class HotelBookDetailView_ViewBinding implements Unbinder {
  private HotelBookDetailView target;

  @UiThread
  public HotelBookDetailView_ViewBinding(HotelBookDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in the message, if the id is missing or the
    // view has another type, so the layout must contain all four ids.
    target.mLlvApmPeople = Utils.findRequiredViewAsType(source, R.id.llv_apm_people, "field 'mLlvApmPeople'", LinearListView.class);
    target.mLteApmPhone = Utils.findRequiredViewAsType(source, R.id.lte_apm_phone, "field 'mLteApmPhone'", LeftTextEdit.class);
    target.mLteApmRemark = Utils.findRequiredViewAsType(source, R.id.lte_apm_remark, "field 'mLteApmRemark'", LeftTextEdit.class);
    target.mLteApmInvoice = Utils.findRequiredViewAsType(source, R.id.lte_apm_invoice, "field 'mLteApmInvoice'", LeftTextEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelBookDetailView target = this.target;
    // A second unbind() fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlvApmPeople = null;
    target.mLteApmPhone = null;
    target.mLteApmRemark = null;
    target.mLteApmInvoice = null;
  }
}
