/*
 * Connects five views of the cinema detail screen to the activity's fields and routes taps on the
 * address and phone rows to one onClick(View) through debouncing listeners. The clicked view is
 * passed along so the activity's switch on view id can tell the two rows apart. unbind nulls all
 * five fields and detaches both listeners, and it throws if the bindings were already cleared.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TextViewDrawable;
import com.valtelin.huifenxiang.product.movie.view.MovieCinemaNameScoreView;

public class MovieCinemaDetailActivity_ViewBinding implements Unbinder {
  private MovieCinemaDetailActivity target;

  /**
   * The address and phone views are kept separately so that unbind can remove their listeners
   * after the target's fields are nulled.
   */
  private View viewTvdAddress;

  private View viewTvdPhone;

  @UiThread
  public MovieCinemaDetailActivity_ViewBinding(final MovieCinemaDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mMovieCinemaNameScore = Utils.findRequiredViewAsType(source, R.id.movie_cinema_name_score, "field 'mMovieCinemaNameScore'", MovieCinemaNameScoreView.class);
    // Address and phone must both exist in the layout, because the required lookup throws when an
    // id is missing.
    view = Utils.findRequiredView(source, R.id.tvd_address, "field 'mTvdAddress' and method 'onClick'");
    target.mTvdAddress = Utils.castView(view, R.id.tvd_address, "field 'mTvdAddress'", TextViewDrawable.class);
    viewTvdAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, which onClick uses to pick the map or the dialer.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_phone, "field 'mTvdPhone' and method 'onClick'");
    target.mTvdPhone = Utils.castView(view, R.id.tvd_phone, "field 'mTvdPhone'", TextViewDrawable.class);
    viewTvdPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlvCinemaService = Utils.findRequiredViewAsType(source, R.id.llv_cinema_service, "field 'mLlvCinemaService'", LinearListView.class);
    target.mTvNoRelevantInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_relevant_info, "field 'mTvNoRelevantInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieCinemaDetailActivity target = this.target;
    // Nulling the target first makes a second unbind fail fast instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMovieCinemaNameScore = null;
    target.mTvdAddress = null;
    target.mTvdPhone = null;
    target.mLlvCinemaService = null;
    target.mTvNoRelevantInfo = null;

    viewTvdAddress.setOnClickListener(null);
    viewTvdAddress = null;
    viewTvdPhone.setOnClickListener(null);
    viewTvdPhone = null;
  }
}
