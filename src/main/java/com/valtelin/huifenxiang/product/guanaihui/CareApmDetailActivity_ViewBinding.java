/*
 * Binds the activity's views. The constructor finds each required view by id in source, casts it,
 * and stores it in the activity's matching field. On the three tappable views it also installs a
 * debouncing listener that forwards to the activity's onClick. It keeps those three views so that
 * unbind can detach their listeners and clear the activity's fields; a second unbind throws.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.product.general.view.ApmMsgView;
import com.valtelin.huifenxiang.product.guanaihui.view.CareCouponView;

public class CareApmDetailActivity_ViewBinding implements Unbinder {
  private CareApmDetailActivity target;

  /**
   * These three View fields exist only so that unbind can remove the click listeners it installed.
   */
  private View viewOrderIntroduce;

  private View viewChangeAppoint;

  private View viewDelete;

  @UiThread
  public CareApmDetailActivity_ViewBinding(final CareApmDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.order_introduce_view, "field 'mOrderIntroduceView' and method 'onClick'");
    target.mOrderIntroduceView = Utils.castView(view, R.id.order_introduce_view, "field 'mOrderIntroduceView'", OrderIntroduceView.class);
    viewOrderIntroduce = view;
    // DebouncingOnClickListener passes taps on to doClick, which forwards the tapped view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The coupon and message views are bound as fields only, with no click listener.
    target.mCareCouponView = Utils.findRequiredViewAsType(source, R.id.care_coupon_view, "field 'mCareCouponView'", CareCouponView.class);
    target.mApmMsgView = Utils.findRequiredViewAsType(source, R.id.apm_msg_view, "field 'mApmMsgView'", ApmMsgView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_appoint, "field 'mTvChangeAppoint' and method 'onClick'");
    target.mTvChangeAppoint = Utils.castView(view, R.id.tv_change_appoint, "field 'mTvChangeAppoint'", TextView.class);
    viewChangeAppoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewDelete = view;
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
    CareApmDetailActivity target = this.target;
    // A null target marks the bindings as already cleared, so calling unbind twice throws instead
    // of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderIntroduceView = null;
    target.mCareCouponView = null;
    target.mApmMsgView = null;
    target.mTvChangeAppoint = null;
    target.mTvDelete = null;

    // Clearing the listeners drops the anonymous listeners, which each hold the activity as
    // target.
    viewOrderIntroduce.setOnClickListener(null);
    viewOrderIntroduce = null;
    viewChangeAppoint.setOnClickListener(null);
    viewChangeAppoint = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
