/*
 * Looks up the cinema name TextView and the score LeftTextEdit by id in the source view and
 * assigns them to the target's fields. Each lookup is required and type-checked. unbind nulls both
 * fields and its own target, so it can run only once.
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

public class MovieCinemaNameScoreView_ViewBinding implements Unbinder {
  private MovieCinemaNameScoreView target;

  @UiThread
  public MovieCinemaNameScoreView_ViewBinding(MovieCinemaNameScoreView target, View source) {
    this.target = target;

    target.mTvCinemaName = Utils.findRequiredViewAsType(source, R.id.tv_cinema_name, "field 'mTvCinemaName'", TextView.class);
    target.mLteCinemaScore = Utils.findRequiredViewAsType(source, R.id.lte_cinema_score, "field 'mLteCinemaScore'", LeftTextEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieCinemaNameScoreView target = this.target;
    // A null target here means unbind already ran, and the fields are left untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCinemaName = null;
    target.mLteCinemaScore = null;
  }
}
