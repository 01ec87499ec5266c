/*
 * Binds the five LeftTextEdit fields and the tracking LinearListView of OrderTrackActivity, and
 * clears them in unbind. Each lookup fails at bind time with a message naming the field if the
 * layout lacks the id or the view has a different type.
 */
package com.valtelin.huifenxiang.product.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class OrderTrackActivity_ViewBinding implements Unbinder {
  private OrderTrackActivity target;

  @UiThread
  public OrderTrackActivity_ViewBinding(OrderTrackActivity target, View source) {
    this.target = target;

    target.mLteTrackCompany = Utils.findRequiredViewAsType(source, R.id.lte_track_company, "field 'mLteTrackCompany'", LeftTextEdit.class);
    target.mLteTrackPhone = Utils.findRequiredViewAsType(source, R.id.lte_track_phone, "field 'mLteTrackPhone'", LeftTextEdit.class);
    target.mLteOrderNo = Utils.findRequiredViewAsType(source, R.id.lte_order_no, "field 'mLteOrderNo'", LeftTextEdit.class);
    target.mLteOrderTime = Utils.findRequiredViewAsType(source, R.id.lte_order_time, "field 'mLteOrderTime'", LeftTextEdit.class);
    target.mLteTrackNo = Utils.findRequiredViewAsType(source, R.id.lte_track_no, "field 'mLteTrackNo'", LeftTextEdit.class);
    target.mLlvOrderTrack = Utils.findRequiredViewAsType(source, R.id.llv_order_track, "field 'mLlvOrderTrack'", LinearListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTrackActivity target = this.target;
    // A second unbind throws here rather than silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No click listeners were set, so nulling these six fields releases every view this binding
    // holds.
    target.mLteTrackCompany = null;
    target.mLteTrackPhone = null;
    target.mLteOrderNo = null;
    target.mLteOrderTime = null;
    target.mLteTrackNo = null;
    target.mLlvOrderTrack = null;
  }
}
