/*
 * Connects an empty-state holder to views found under a given root view and forwards taps on its
 * find-more button to the holder's onClick through a debouncing listener. The constructor fills
 * both view fields and registers the listener, and unbind reverses that work. Because unbind
 * clears target, a second unbind throws.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class MovieCinemaByFilmActivity$EmptyHolder_ViewBinding implements Unbinder {
  private MovieCinemaByFilmActivity.EmptyHolder target;

  /**
   * The clickable view is kept so that unbind can detach its listener after the holder's own
   * fields are nulled.
   */
  private View viewBtnFindMore;

  @UiThread
  public MovieCinemaByFilmActivity$EmptyHolder_ViewBinding(final MovieCinemaByFilmActivity.EmptyHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'mTvEmptyTips'", TextView.class);
    // Missing either view makes the required lookup throw, so the empty layout must contain both
    // ids.
    view = Utils.findRequiredView(source, R.id.btn_find_more, "field 'mBtnFindMore' and method 'onClick'");
    target.mBtnFindMore = Utils.castView(view, R.id.btn_find_more, "field 'mBtnFindMore'", TextView.class);
    viewBtnFindMore = view;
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
    MovieCinemaByFilmActivity.EmptyHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmptyTips = null;
    target.mBtnFindMore = null;

    viewBtnFindMore.setOnClickListener(null);
    viewBtnFindMore = null;
  }
}
