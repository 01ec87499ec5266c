/*
 * Connects MakeApmActivity's layout to its five view fields, routes clicks on five views to its
 * handlers, and undoes both on unbind. The introduce, time and shop views each fill a field and
 * get a listener. The name and phone views only fill fields, while cancel and confirm only get
 * listeners. Raw references to the clickable views are kept here so unbind can remove their
 * listeners, and unbind may run once, after the constructor.
 */
package com.valtelin.huifenxiang.product.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class MakeApmActivity_ViewBinding implements Unbinder {
  private MakeApmActivity target;

  private View viewIntroduce;

  private View viewTime;

  private View viewShop;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public MakeApmActivity_ViewBinding(final MakeApmActivity target, View source) {
    this.target = target;

    View view;
    // introduce_view gets a listener even though its handler is empty, so taps on it reach that
    // empty handler.
    view = Utils.findRequiredView(source, R.id.introduce_view, "field 'mIntroduceView' and method 'showDetail'");
    target.mIntroduceView = Utils.castView(view, R.id.introduce_view, "field 'mIntroduceView'", OrderIntroduceView.class);
    viewIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetail();
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.lte_appointment_name, "field 'mEtName'", LeftTextEdit.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.lte_appointment_phone, "field 'mEtPhone'", LeftTextEdit.class);
    // The time and shop views are bound as fields and also made clickable; a tap opens the
    // matching picker in the activity.
    view = Utils.findRequiredView(source, R.id.lte_appointment_time, "field 'mEtTime' and method 'pickDatetime'");
    target.mEtTime = Utils.castView(view, R.id.lte_appointment_time, "field 'mEtTime'", LeftTextEdit.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDatetime();
      }
    });
    view = Utils.findRequiredView(source, R.id.lte_appointment_shop, "field 'mEtShop' and method 'pickShop'");
    target.mEtShop = Utils.castView(view, R.id.lte_appointment_shop, "field 'mEtShop'", LeftTextEdit.class);
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickShop();
      }
    });
    // Cancel and confirm have no field, so these binder fields are their only references.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeApmActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroduceView = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtTime = null;
    target.mEtShop = null;

    // Each listener captures target, so it is removed before its view reference is dropped.
    viewIntroduce.setOnClickListener(null);
    viewIntroduce = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
