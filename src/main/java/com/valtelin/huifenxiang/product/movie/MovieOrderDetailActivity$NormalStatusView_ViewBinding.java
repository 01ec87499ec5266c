/*
 * Connects a NormalStatusView to the views of its inflated layout, filling its summary, QR,
 * suitable-shop and deal fields from source in the constructor. unbind reverses this by nulling
 * those four fields and the held target. It can only follow the constructor and may run just once.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.SuitShopView;
import com.valtelin.huifenxiang.product.movie.view.MovieOrderDealView;
import com.valtelin.huifenxiang.product.movie.view.MovieOrderQRView;
import com.valtelin.huifenxiang.product.movie.view.MovieOrderSummaryView;

public class MovieOrderDetailActivity$NormalStatusView_ViewBinding implements Unbinder {
  private MovieOrderDetailActivity.NormalStatusView target;

  @UiThread
  public MovieOrderDetailActivity$NormalStatusView_ViewBinding(
      MovieOrderDetailActivity.NormalStatusView target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class aborts the
    // binding and populateViews never sees a null field.
    target.mMovieOrderSummary = Utils.findRequiredViewAsType(source, R.id.movie_order_summary, "field 'mMovieOrderSummary'", MovieOrderSummaryView.class);
    target.mMovieOrderQR = Utils.findRequiredViewAsType(source, R.id.movie_order_QR, "field 'mMovieOrderQR'", MovieOrderQRView.class);
    target.mSuitableShopView = Utils.findRequiredViewAsType(source, R.id.suitable_shop_view, "field 'mSuitableShopView'", SuitShopView.class);
    target.mMovieOrderDeal = Utils.findRequiredViewAsType(source, R.id.movie_order_deal, "field 'mMovieOrderDeal'", MovieOrderDealView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieOrderDetailActivity.NormalStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the throw above.
    this.target = null;

    target.mMovieOrderSummary = null;
    target.mMovieOrderQR = null;
    target.mSuitableShopView = null;
    target.mMovieOrderDeal = null;
  }
}
