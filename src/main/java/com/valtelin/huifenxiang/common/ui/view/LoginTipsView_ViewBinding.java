/*
 * ButterKnife binding that fills the image, message and login button fields of LoginTipsView from
 * a source view and clears them on unbind. The constructor throws if any id is missing or its view
 * has the wrong type. unbind may run only once, because it nulls the target and then throws
 * IllegalStateException on any later call.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class LoginTipsView_ViewBinding implements Unbinder {
  private LoginTipsView target;

  @UiThread
  public LoginTipsView_ViewBinding(LoginTipsView target, View source) {
    this.target = target;

    target.mSdvImge = Utils.findRequiredViewAsType(source, R.id.sdv_imge, "field 'mSdvImge'", SimpleDraweeView.class);
    target.mTvDisplayText = Utils.findRequiredViewAsType(source, R.id.tv_display_text, "field 'mTvDisplayText'", TextView.class);
    // The login button is bound as a TextView, so the layout may use any TextView subclass for it.
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginTipsView target = this.target;
    // A nulled target marks the bindings as cleared, so repeated unbind calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvImge = null;
    target.mTvDisplayText = null;
    target.mBtnLogin = null;
  }
}
