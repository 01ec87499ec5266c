/*
 * Assigns the coupon code TextView and status ImageView of the target from the source view by id.
 * unbind clears both fields after nulling its own target, so a second unbind throws.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class MovieOrderQRView_ViewBinding implements Unbinder {
  private MovieOrderQRView target;

  @UiThread
  public MovieOrderQRView_ViewBinding(MovieOrderQRView target, View source) {
    this.target = target;

    target.mTvMovieOrderQrCode = Utils.findRequiredViewAsType(source, R.id.tv_movie_order_qr_code, "field 'mTvMovieOrderQrCode'", TextView.class);
    target.mIvMovieOrderQrStatus = Utils.findRequiredViewAsType(source, R.id.iv_movie_order_qr_status, "field 'mIvMovieOrderQrStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieOrderQRView target = this.target;
    // Reached with a null target only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMovieOrderQrCode = null;
    target.mIvMovieOrderQrStatus = null;
  }
}
