/*
 * Assigns the six view fields of MovieSubOrderActivity from views found by id under the given
 * root, and sets them back to null on unbind.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.DiscountView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.movie.view.MovieOrderSummaryView;

public class MovieSubOrderActivity_ViewBinding implements Unbinder {
  private MovieSubOrderActivity target;

  @UiThread
  public MovieSubOrderActivity_ViewBinding(MovieSubOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.mTvFilmName = Utils.findRequiredViewAsType(source, R.id.tv_film_name, "field 'mTvFilmName'", TextView.class);
    target.mMovieOrderSummary = Utils.findRequiredViewAsType(source, R.id.movie_order_summary, "field 'mMovieOrderSummary'", MovieOrderSummaryView.class);
    target.mLtePrice = Utils.findRequiredViewAsType(source, R.id.lte_price, "field 'mLtePrice'", LeftTextEdit.class);
    target.mLtePhone = Utils.findRequiredViewAsType(source, R.id.lte_phone, "field 'mLtePhone'", LeftTextEdit.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'mDiscountView'", DiscountView.class);
    target.mSovPay = Utils.findRequiredViewAsType(source, R.id.sov_pay, "field 'mSovPay'", SubOrderBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieSubOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a repeated unbind be detected by the check above.
    this.target = null;

    target.mTvFilmName = null;
    target.mMovieOrderSummary = null;
    target.mLtePrice = null;
    target.mLtePhone = null;
    target.mDiscountView = null;
    target.mSovPay = null;
  }
}
