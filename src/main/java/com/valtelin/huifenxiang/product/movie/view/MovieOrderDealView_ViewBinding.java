/*
 * Binds the eight order-deal fields of the target by looking each id up in the source view with a
 * required, type-checked lookup, and clears them in unbind. The constructor fills the fields and
 * unbind empties them. unbind can run only once per instance because it nulls its own target
 * first.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class MovieOrderDealView_ViewBinding implements Unbinder {
  private MovieOrderDealView target;

  @UiThread
  public MovieOrderDealView_ViewBinding(MovieOrderDealView target, View source) {
    this.target = target;

    // Seven ids must resolve to LeftTextEdit and the paid amount to TextView.
    // findRequiredViewAsType fails on a missing view or a wrong type, and its message names the
    // field.
    target.mLteMovieOrderNo = Utils.findRequiredViewAsType(source, R.id.lte_movie_order_no, "field 'mLteMovieOrderNo'", LeftTextEdit.class);
    target.mLteMovieOrderTime = Utils.findRequiredViewAsType(source, R.id.lte_movie_order_time, "field 'mLteMovieOrderTime'", LeftTextEdit.class);
    target.mLteMovieOrderPhone = Utils.findRequiredViewAsType(source, R.id.lte_movie_order_phone, "field 'mLteMovieOrderPhone'", LeftTextEdit.class);
    target.mLteMovieOrderCount = Utils.findRequiredViewAsType(source, R.id.lte_movie_order_count, "field 'mLteMovieOrderCount'", LeftTextEdit.class);
    target.mLteMovieOrderPrice = Utils.findRequiredViewAsType(source, R.id.lte_movie_order_price, "field 'mLteMovieOrderPrice'", LeftTextEdit.class);
    target.mLteMovieDiscountVo = Utils.findRequiredViewAsType(source, R.id.lte_movie_discount_vo, "field 'mLteMovieDiscountVo'", LeftTextEdit.class);
    target.mLteMovieCashVo = Utils.findRequiredViewAsType(source, R.id.lte_movie_cash_vo, "field 'mLteMovieCashVo'", LeftTextEdit.class);
    target.mTvOrderPaid = Utils.findRequiredViewAsType(source, R.id.tv_order_paid, "field 'mTvOrderPaid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieOrderDealView target = this.target;
    // Because the target is nulled before the fields are cleared, a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target no longer holds references to any of the bound views.
    target.mLteMovieOrderNo = null;
    target.mLteMovieOrderTime = null;
    target.mLteMovieOrderPhone = null;
    target.mLteMovieOrderCount = null;
    target.mLteMovieOrderPrice = null;
    target.mLteMovieDiscountVo = null;
    target.mLteMovieCashVo = null;
    target.mTvOrderPaid = null;
  }
}
