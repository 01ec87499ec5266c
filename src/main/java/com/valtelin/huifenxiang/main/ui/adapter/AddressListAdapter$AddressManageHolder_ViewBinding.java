/*
 * Connects an address-management row to its AddressListAdapter.AddressManageHolder and later
 * disconnects it. The constructor finds each required view in the row, casts it into the holder's
 * fields, and attaches a debouncing click listener to the default radio button, the edit button
 * and the delete button. Each listener forwards to the holder's onClick. unbind nulls the holder's
 * fields and detaches those three listeners. It may be called only once per binding.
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

public class AddressListAdapter$AddressManageHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call hits the null check and throws.
   */
  private AddressListAdapter.AddressManageHolder target;

  /**
   * Kept apart from the holder's field so unbind can still reach this view to remove its listener
   * after the holder's fields are nulled.
   */
  private View viewRbSelectedDefault;

  private View viewBtnEdit;

  private View viewBtnDelete;

  @UiThread
  public AddressListAdapter$AddressManageHolder_ViewBinding(
      final AddressListAdapter.AddressManageHolder target, View source) {
    this.target = target;

    View view;
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The message names both the field and the method, so a missing id in the layout reports which
    // bindings depended on it.
    view = Utils.findRequiredView(source, R.id.rb_selected_default, "field 'mRbSelectedDefault' and method 'onClick'");
    target.mRbSelectedDefault = Utils.castView(view, R.id.rb_selected_default, "field 'mRbSelectedDefault'", RadioButton.class);
    viewRbSelectedDefault = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach the holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onClick'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", TextView.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound by type only, with no click listener.
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", LeftTextEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.AddressManageHolder target = this.target;
    // Guards against a second unbind, after which the stored views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mRbSelectedDefault = null;
    target.mBtnEdit = null;
    target.mBtnDelete = null;
    target.mTvUserInfo = null;

    // Uses the stored view references rather than the holder's fields, because those fields were
    // nulled just above.
    viewRbSelectedDefault.setOnClickListener(null);
    viewRbSelectedDefault = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
