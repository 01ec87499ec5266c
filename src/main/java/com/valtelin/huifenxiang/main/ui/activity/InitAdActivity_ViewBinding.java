/*
 * Assigns InitAdActivity's splash image and countdown text fields from the inflated layout when
 * the binding is created. unbind sets both fields back to null.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class InitAdActivity_ViewBinding implements Unbinder {
  private InitAdActivity target;

  @UiThread
  public InitAdActivity_ViewBinding(InitAdActivity target, View source) {
    this.target = target;

    // If either id is missing or the view has a different type, findRequiredViewAsType throws with
    // the quoted field name in its message.
    target.mSdvSplash = Utils.findRequiredViewAsType(source, R.id.sdv_splash, "field 'mSdvSplash'", SimpleDraweeView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitAdActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvSplash = null;
    target.mTvCountDown = null;
  }
}
