/*
 * Looks up the date TabLayout in the given root view and stores it in the activity's mTlDate
 * field. unbind clears that field and throws if it is called a second time.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class MovieCinemaByFilmActivity_ViewBinding implements Unbinder {
  private MovieCinemaByFilmActivity target;

  @UiThread
  public MovieCinemaByFilmActivity_ViewBinding(MovieCinemaByFilmActivity target, View source) {
    this.target = target;

    target.mTlDate = Utils.findRequiredViewAsType(source, R.id.tl_date, "field 'mTlDate'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieCinemaByFilmActivity target = this.target;
    // The target is nulled before fields are cleared, so the check fails on any later unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlDate = null;
  }
}
