/*
 * Connects an address-selection row to its AddressListAdapter.AddressSelectHolder and later
 * disconnects it. The constructor finds each required view in the row, casts it into the holder's
 * fields, and attaches a debouncing click listener only to the edit button. That listener forwards
 * to the holder's onClick. unbind nulls the fields and detaches that one listener, and a second
 * call throws.
 */
package com.valtelin.huifenxiang.main.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class AddressListAdapter$AddressSelectHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.AddressSelectHolder target;

  /**
   * The only view kept for unbinding, since the edit button is the only one given a listener here.
   */
  private View viewBtnEdit;

  @UiThread
  public AddressListAdapter$AddressSelectHolder_ViewBinding(
      final AddressListAdapter.AddressSelectHolder target, View source) {
    this.target = target;

    View view;
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Bound without a listener, so clicks on the radio button never reach the holder.
    target.mRbSelectedDefault = Utils.findRequiredViewAsType(source, R.id.rb_selected_default, "field 'mRbSelectedDefault'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onClick'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", TextView.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", LeftTextEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.AddressSelectHolder target = this.target;
    // Fails fast on repeated unbinding instead of dereferencing the already-cleared viewBtnEdit.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mRbSelectedDefault = null;
    target.mBtnEdit = null;
    target.mTvDefault = null;
    target.mTvUserInfo = null;

    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
  }
}
