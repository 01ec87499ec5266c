/*
 * ButterKnife binding that fills the three annotated fields of HorizontalRetryView from a source
 * view and clears them on unbind. The constructor throws if any id is missing or its view has the
 * wrong type. unbind works once; a second call throws IllegalStateException because the target has
 * already been cleared.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class HorizontalRetryView_ViewBinding implements Unbinder {
  private HorizontalRetryView target;

  @UiThread
  public HorizontalRetryView_ViewBinding(HorizontalRetryView target, View source) {
    this.target = target;

    // findRequiredViewAsType puts the field description in its exception message, so a layout
    // missing this id fails at bind time.
    target.mIvErrorBack = Utils.findRequiredViewAsType(source, R.id.iv_error_back, "field 'mIvErrorBack'", ImageView.class);
    target.mSdvNullImge = Utils.findRequiredViewAsType(source, R.id.sdv_null_imge, "field 'mSdvNullImge'", SimpleDraweeView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalRetryView target = this.target;
    // A nulled target marks the bindings as cleared, so repeated unbind calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvErrorBack = null;
    target.mSdvNullImge = null;
    target.mLlContainer = null;
  }
}
