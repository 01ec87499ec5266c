/*
 * Binds an invited-user row's serial number and phone text views into the holder's fields, and
 * clears them again on unbind. Both views are required; unbind can run only once.
 */
package com.valtelin.huifenxiang.user.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class InvitedUserAdapter$BonusHolder_ViewBinding implements Unbinder {
  private InvitedUserAdapter.BonusHolder target;

  @UiThread
  public InvitedUserAdapter$BonusHolder_ViewBinding(InvitedUserAdapter.BonusHolder target,
      View source) {
    this.target = target;

    target.mTvSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'mTvSerialNum'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedUserAdapter.BonusHolder target = this.target;
    // Calling unbind again after the bindings are released throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSerialNum = null;
    target.mTvPhone = null;
  }
}
