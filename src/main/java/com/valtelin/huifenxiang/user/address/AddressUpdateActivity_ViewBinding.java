/*
 * Wires an address-editing screen's views into the fields of its activity and sends their clicks
 * back to it. The constructor looks up each required view by id in the source view and casts it
 * into the matching field. For the default checkbox and the area row, it also attaches a
 * debouncing listener that forwards the click to the activity's onClick. unbind reverses all of
 * this and may be called only once.
 */
package com.valtelin.huifenxiang.user.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class AddressUpdateActivity_ViewBinding implements Unbinder {
  private AddressUpdateActivity target;

  /**
   * Held so that unbind can detach the click listener. The area row below is kept the same way,
   * although the activity has no field for it.
   */
  private View viewCbDefault;

  private View viewRlArea;

  @UiThread
  public AddressUpdateActivity_ViewBinding(final AddressUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    // If the id is absent from the source view, the library raises an error, and this description
    // string goes into its message.
    view = Utils.findRequiredView(source, R.id.cb_default, "field 'mCbDefault' and method 'onClick'");
    target.mCbDefault = Utils.castView(view, R.id.cb_default, "field 'mCbDefault'", CheckBox.class);
    viewCbDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAreaResult = Utils.findRequiredViewAsType(source, R.id.tv_area_result, "field 'mTvAreaResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onClick'");
    viewRlArea = view;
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
    AddressUpdateActivity target = this.target;
    // A second call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
    target.mCbDefault = null;
    target.mTvAreaResult = null;

    viewCbDefault.setOnClickListener(null);
    viewCbDefault = null;
    viewRlArea.setOnClickListener(null);
    viewRlArea = null;
  }
}
