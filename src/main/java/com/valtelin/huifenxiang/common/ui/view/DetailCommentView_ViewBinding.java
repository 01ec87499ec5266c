/*
 * Wires DetailCommentView to its layout in the ButterKnife style: the constructor finds the
 * comment view and the more link in source, stores them in the target's fields and routes link
 * clicks to target.onClick. unbind undoes this.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

/**
 * Binds DetailCommentView's comment preview and its "more" link (written: the tree had none, so
 * ButterKnife bound nothing).
 */
public class DetailCommentView_ViewBinding implements Unbinder {
  private DetailCommentView target;

  private View viewTvMore;

  @UiThread
  public DetailCommentView_ViewBinding(final DetailCommentView target, View source) {
    this.target = target;

    View view;
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mCommentView'", CommentView.class);
    // findRequiredView throws if the id is missing from source, naming the field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    viewTvMore = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it posts has run, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCommentView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentView = null;
    target.mTvMore = null;

    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
