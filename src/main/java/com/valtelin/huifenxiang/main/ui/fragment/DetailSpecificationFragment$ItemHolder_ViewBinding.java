/*
 * Fills the two view fields of a spec item holder from its row view and clears them again on
 * unbind. A second unbind throws.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class DetailSpecificationFragment$ItemHolder_ViewBinding implements Unbinder {
  private DetailSpecificationFragment.ItemHolder target;

  @UiThread
  public DetailSpecificationFragment$ItemHolder_ViewBinding(DetailSpecificationFragment.ItemHolder target,
      View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has the wrong type. The quoted field
    // name goes into that error.
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
    target.mIvSelectState = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'mIvSelectState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSpecificationFragment.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mCbSelect = null;
    target.mIvSelectState = null;
  }
}
