/*
 * Connects a SingleWheelDialog to its views. The constructor looks up the wheel and title views in
 * the source view and assigns them to the dialog's fields. It then routes clicks on the cancel and
 * confirm views to the dialog's onClick through debouncing listeners. The two clicked views are
 * kept so that unbind can detach their listeners and clear every reference.
 */
package com.valtelin.huifenxiang.common.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.wheel.WheelView;

public class SingleWheelDialog_ViewBinding implements Unbinder {
  private SingleWheelDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public SingleWheelDialog_ViewBinding(SingleWheelDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent from the source, so the layout must contain
    // all four ids.
    target.mWvSingle = Utils.findRequiredViewAsType(source, R.id.wv_single, "field 'mWvSingle'", WheelView.class);
    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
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
    SingleWheelDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvSingle = null;
    target.mTvDialogTitle = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
