/*
 * Attaches a TitleHolder to its name label on construction, and unbind clears that field, throwing
 * if the binding was already cleared.
 */
package com.valtelin.huifenxiang.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class CategorySecondAdapter$TitleHolder_ViewBinding implements Unbinder {
  private CategorySecondAdapter.TitleHolder target;

  @UiThread
  public CategorySecondAdapter$TitleHolder_ViewBinding(CategorySecondAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // The label must exist and be a TextView, or the lookup fails rather than leaving the field
    // null.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySecondAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
