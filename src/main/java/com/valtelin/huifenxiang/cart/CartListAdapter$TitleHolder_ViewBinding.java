/*
 * Looks up the header row's tip text, add-on button and select-all checkbox by id and stores them
 * in a title holder's fields, throwing if any view is missing or has the wrong type. No click
 * listeners are set here, because header taps reach the adapter's onHeaderTouch instead. unbind
 * clears the fields once and throws if called again.
 */
package com.valtelin.huifenxiang.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class CartListAdapter$TitleHolder_ViewBinding implements Unbinder {
  private CartListAdapter.TitleHolder target;

  @UiThread
  public CartListAdapter$TitleHolder_ViewBinding(CartListAdapter.TitleHolder target, View source) {
    this.target = target;

    target.mTvHeaderTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'mTvHeaderTip'", TextView.class);
    target.mTvAddOnItem = Utils.findRequiredViewAsType(source, R.id.tv_add_on_item, "field 'mTvAddOnItem'", Button.class);
    target.mCbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'mCbSelected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartListAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderTip = null;
    target.mTvAddOnItem = null;
    target.mCbSelected = null;
  }
}
