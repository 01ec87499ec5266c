/*
 * Connects the seven TextViews of one show row to a ShowHolder's fields by id and clears them
 * again. The constructor throws if any id is missing or is not a TextView. unbind nulls every
 * field and refuses a second call.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class MovieShowsAdapter$ShowHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a repeated call is detected.
   */
  private MovieShowsAdapter.ShowHolder target;

  @UiThread
  public MovieShowsAdapter$ShowHolder_ViewBinding(MovieShowsAdapter.ShowHolder target,
      View source) {
    this.target = target;

    // All lookups search only the source view passed in, so each row's holder gets the views of
    // its own item layout.
    target.mTvMovieStartTime = Utils.findRequiredViewAsType(source, R.id.tv_movie_start_time, "field 'mTvMovieStartTime'", TextView.class);
    target.mTvMovieShowType = Utils.findRequiredViewAsType(source, R.id.tv_movie_show_type, "field 'mTvMovieShowType'", TextView.class);
    target.mTvMovieEndTime = Utils.findRequiredViewAsType(source, R.id.tv_movie_end_time, "field 'mTvMovieEndTime'", TextView.class);
    target.mTvMovieHallName = Utils.findRequiredViewAsType(source, R.id.tv_movie_hall_name, "field 'mTvMovieHallName'", TextView.class);
    target.mTvMovieMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_movie_min_price, "field 'mTvMovieMinPrice'", TextView.class);
    target.mTvMovieOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_movie_original_price, "field 'mTvMovieOriginalPrice'", TextView.class);
    target.mTvMoveBuyTickets = Utils.findRequiredViewAsType(source, R.id.tv_move_buy_tickets, "field 'mTvMoveBuyTickets'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieShowsAdapter.ShowHolder target = this.target;
    // A second unbind call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared. This binding attaches no listeners, so there are none to
    // remove.
    target.mTvMovieStartTime = null;
    target.mTvMovieShowType = null;
    target.mTvMovieEndTime = null;
    target.mTvMovieHallName = null;
    target.mTvMovieMinPrice = null;
    target.mTvMovieOriginalPrice = null;
    target.mTvMoveBuyTickets = null;
  }
}
