/*
 * Finds SearchResultTitleHolder's type-name text and its "more" text, and sends taps on the latter
 * to the holder's onClick(View). unbind() clears both fields and that listener.
 */
package com.valtelin.huifenxiang.search.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

/**
 * Binds the type name and the "more" link, whose clicks go to the holder's onClick.
 */
public class SearchResultTitleHolder_ViewBinding implements Unbinder {
  private SearchResultTitleHolder target;

  private View viewTvMore;

  @UiThread
  public SearchResultTitleHolder_ViewBinding(final SearchResultTitleHolder target, View source) {
    this.target = target;

    View view;
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
    // castView checks that tv_more is a TextView before assigning it. The untyped view is also
    // kept here so unbind() can remove the listener.
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    viewTvMore = view;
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
    SearchResultTitleHolder target = this.target;
    // Calling unbind() twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTypeName = null;
    target.mTvMore = null;

    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
