/*
 * Assigns the movie name TextView and the three TextViewDrawable rows of the target from the
 * source view by id, and unbind releases them. Each lookup is required and type-checked, so a
 * layout that lacks one of these ids or holds a different view type fails at bind time.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TextViewDrawable;

public class MovieOrderSummaryView_ViewBinding implements Unbinder {
  private MovieOrderSummaryView target;

  @UiThread
  public MovieOrderSummaryView_ViewBinding(MovieOrderSummaryView target, View source) {
    this.target = target;

    target.mTvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'mTvMovieName'", TextView.class);
    target.mTvdMovieTime = Utils.findRequiredViewAsType(source, R.id.tvd_movie_time, "field 'mTvdMovieTime'", TextViewDrawable.class);
    target.mTvdMovieCinema = Utils.findRequiredViewAsType(source, R.id.tvd_movie_cinema, "field 'mTvdMovieCinema'", TextViewDrawable.class);
    target.mTvdMovieSeat = Utils.findRequiredViewAsType(source, R.id.tvd_movie_seat, "field 'mTvdMovieSeat'", TextViewDrawable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieOrderSummaryView target = this.target;
    // The first unbind nulls the target before clearing the fields, so any second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMovieName = null;
    target.mTvdMovieTime = null;
    target.mTvdMovieCinema = null;
    target.mTvdMovieSeat = null;
  }
}
