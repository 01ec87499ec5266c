/*
 * Connects a CategoryHolder to its views: the constructor looks up the name text and the selection
 * line in the item view and stores them in the holder's fields, and unbind clears those fields so
 * the holder drops its view references.
 */
package com.valtelin.huifenxiang.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class CategoryFirstAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private CategoryFirstAdapter.CategoryHolder target;

  @UiThread
  public CategoryFirstAdapter$CategoryHolder_ViewBinding(
      CategoryFirstAdapter.CategoryHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mSelectLine = Utils.findRequiredView(source, R.id.select_line, "field 'mSelectLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFirstAdapter.CategoryHolder target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mSelectLine = null;
  }
}
