/*
 * Binds a PendingPayStatusView to its layout and routes clicks on the cancel text to the view's
 * onClick. The constructor fills the summary, deal and cancel fields from source and keeps the
 * cancel view in viewTvOrderCancel. unbind nulls the fields and detaches the listener from that
 * saved view, and a second unbind throws.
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
import com.valtelin.huifenxiang.product.movie.view.MovieOrderDealView;
import com.valtelin.huifenxiang.product.movie.view.MovieOrderSummaryView;

public class MovieOrderDetailActivity$PendingPayStatusView_ViewBinding implements Unbinder {
  private MovieOrderDetailActivity.PendingPayStatusView target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after that field is
   * nulled.
   */
  private View viewTvOrderCancel;

  @UiThread
  public MovieOrderDetailActivity$PendingPayStatusView_ViewBinding(
      final MovieOrderDetailActivity.PendingPayStatusView target, View source) {
    this.target = target;

    target.mMovieOrderSummary = Utils.findRequiredViewAsType(source, R.id.movie_order_summary, "field 'mMovieOrderSummary'", MovieOrderSummaryView.class);
    target.mMovieOrderDeal = Utils.findRequiredViewAsType(source, R.id.movie_order_deal, "field 'mMovieOrderDeal'", MovieOrderDealView.class);
    View view;
    // The view is found once and reused for both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'mTvOrderCancel' and method 'onClick'");
    target.mTvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'mTvOrderCancel'", TextView.class);
    viewTvOrderCancel = view;
    // The debouncing listener swallows a tap that follows too closely on an earlier one, so a
    // burst of taps opens the cancel dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieOrderDetailActivity.PendingPayStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMovieOrderSummary = null;
    target.mMovieOrderDeal = null;
    target.mTvOrderCancel = null;

    viewTvOrderCancel.setOnClickListener(null);
    viewTvOrderCancel = null;
  }
}
