/*
 * Connects a SubCounterView to its two inner views: the constructor looks up each bound id in the
 * source view and assigns the matching field, and unbind clears them again. A lookup throws when
 * an id is missing or belongs to another view type, so the inflated layout must contain both
 * views.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class SubCounterView_ViewBinding implements Unbinder {
  private SubCounterView target;

  @UiThread
  public SubCounterView_ViewBinding(SubCounterView target, View source) {
    this.target = target;

    target.mCountView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'mCountView'", CounterView.class);
    target.mTvCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'mTvCountTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCounterView target = this.target;
    // The target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountView = null;
    target.mTvCountTitle = null;
  }
}
