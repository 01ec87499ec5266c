/*
 * Binds the more-row holder's tips TextView from a source view by id in the constructor, and
 * unbind clears that field again; unbind can run only once for each binding instance.
 */
package com.valtelin.huifenxiang.product.movie.search.cinemaandfilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class MovieSearchResultAdapter$MoreHolder_ViewBinding implements Unbinder {
  private MovieSearchResultAdapter.MoreHolder target;

  @UiThread
  public MovieSearchResultAdapter$MoreHolder_ViewBinding(MovieSearchResultAdapter.MoreHolder target,
      View source) {
    this.target = target;

    target.mTvMoreTips = Utils.findRequiredViewAsType(source, R.id.tv_more_tips, "field 'mTvMoreTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieSearchResultAdapter.MoreHolder target = this.target;
    // The first unbind nulls the target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoreTips = null;
  }
}
