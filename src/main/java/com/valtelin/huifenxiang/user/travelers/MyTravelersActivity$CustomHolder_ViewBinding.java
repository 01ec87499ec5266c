/*
 * Looks up the four child views of a traveler list row by id and stores them in the holder's
 * fields, throwing if any is missing or has the wrong type. unbind clears them and works only
 * once, since a second call finds the target already null and throws.
 */
package com.valtelin.huifenxiang.user.travelers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class MyTravelersActivity$CustomHolder_ViewBinding implements Unbinder {
  private MyTravelersActivity.CustomHolder target;

  @UiThread
  public MyTravelersActivity$CustomHolder_ViewBinding(MyTravelersActivity.CustomHolder target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message when a lookup fails.
    target.mIvSelectState = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'mIvSelectState'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'mTvUserDesc'", TextView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTravelersActivity.CustomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSelectState = null;
    target.mTvUserName = null;
    target.mTvUserDesc = null;
    target.mIvEdit = null;
  }
}
