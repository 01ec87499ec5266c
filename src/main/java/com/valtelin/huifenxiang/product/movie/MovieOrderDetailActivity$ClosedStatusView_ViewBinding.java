/*
 * Wires a ClosedStatusView to its inflated layout. The constructor looks up the summary, deal and
 * close-status views in source and stores them in the target's fields, and unbind later drops the
 * target and those references. Each lookup is required, so a layout lacking any of the three ids
 * makes construction fail instead of leaving a null field.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.movie.view.MovieOrderDealView;
import com.valtelin.huifenxiang.product.movie.view.MovieOrderSummaryView;

public class MovieOrderDetailActivity$ClosedStatusView_ViewBinding implements Unbinder {
  private MovieOrderDetailActivity.ClosedStatusView target;

  @UiThread
  public MovieOrderDetailActivity$ClosedStatusView_ViewBinding(
      MovieOrderDetailActivity.ClosedStatusView target, View source) {
    this.target = target;

    target.mMovieOrderSummary = Utils.findRequiredViewAsType(source, R.id.movie_order_summary, "field 'mMovieOrderSummary'", MovieOrderSummaryView.class);
    target.mMovieOrderDeal = Utils.findRequiredViewAsType(source, R.id.movie_order_deal, "field 'mMovieOrderDeal'", MovieOrderDealView.class);
    target.mTvCloseStatus = Utils.findRequiredViewAsType(source, R.id.tv_movie_close_status, "field 'mTvCloseStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieOrderDetailActivity.ClosedStatusView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMovieOrderSummary = null;
    target.mMovieOrderDeal = null;
    target.mTvCloseStatus = null;
  }
}
