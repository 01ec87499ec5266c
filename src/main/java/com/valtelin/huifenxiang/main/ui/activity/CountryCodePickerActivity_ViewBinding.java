/*
 * Assigns CountryCodePickerActivity's search box and recycler view fields from the inflated layout
 * when the binding is created. unbind sets both fields back to null.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.DefaultSmartRecyclerView;

public class CountryCodePickerActivity_ViewBinding implements Unbinder {
  private CountryCodePickerActivity target;

  @UiThread
  public CountryCodePickerActivity_ViewBinding(CountryCodePickerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name goes into that error message.
    target.mEtCountrySearch = Utils.findRequiredViewAsType(source, R.id.et_country_search, "field 'mEtCountrySearch'", EditText.class);
    target.mDefaultSmartRecyclerView = Utils.findRequiredViewAsType(source, R.id.smart_recycle_view, "field 'mDefaultSmartRecyclerView'", DefaultSmartRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodePickerActivity target = this.target;
    // unbind may be called only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCountrySearch = null;
    target.mDefaultSmartRecyclerView = null;
  }
}
