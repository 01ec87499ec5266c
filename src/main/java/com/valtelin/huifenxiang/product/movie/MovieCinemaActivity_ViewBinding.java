/*
 * Binds MovieCinemaActivity's layout views to its fields and routes clicks on four views to its
 * onClick through debouncing listeners. The constructor needs a source view that already holds
 * every listed id, and unbind undoes both the field assignments and the listeners. unbind may be
 * called only once per binding.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.RatingBar;
import com.valtelin.huifenxiang.product.movie.view.MovieCinemaNameScoreView;
import com.valtelin.huifenxiang.product.movie.view.MovieShowsTabView;

public class MovieCinemaActivity_ViewBinding implements Unbinder {
  private MovieCinemaActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View nameScoreView;

  private View filmInfoView;

  private View cinemaAddressIconView;

  private View cinemaAddressView;

  @UiThread
  public MovieCinemaActivity_ViewBinding(final MovieCinemaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.movie_cinema_name_score, "field 'mMovieCinemaNameScore' and method 'onClick'");
    target.mMovieCinemaNameScore = Utils.castView(view, R.id.movie_cinema_name_score, "field 'mMovieCinemaNameScore'", MovieCinemaNameScoreView.class);
    nameScoreView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so one tap cannot start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCinemaAddress = Utils.findRequiredViewAsType(source, R.id.tv_cinema_address, "field 'mTvCinemaAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cinema_address, "field 'mLlCinemaAddress' and method 'onClick'");
    target.mLlCinemaAddress = Utils.castView(view, R.id.ll_cinema_address, "field 'mLlCinemaAddress'", LinearLayout.class);
    cinemaAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVpMovieCover = Utils.findRequiredViewAsType(source, R.id.vp_movie_cover, "field 'mVpMovieCover'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_film_info, "field 'mLlFilmInfo' and method 'onClick'");
    target.mLlFilmInfo = Utils.castView(view, R.id.ll_film_info, "field 'mLlFilmInfo'", LinearLayout.class);
    filmInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFilmName = Utils.findRequiredViewAsType(source, R.id.tv_film_name, "field 'mTvFilmName'", TextView.class);
    target.mRbFilmScore = Utils.findRequiredViewAsType(source, R.id.rb_film_score, "field 'mRbFilmScore'", RatingBar.class);
    target.mTvFilmScore = Utils.findRequiredViewAsType(source, R.id.tv_film_score, "field 'mTvFilmScore'", TextView.class);
    target.mTvFilmType = Utils.findRequiredViewAsType(source, R.id.tv_film_type, "field 'mTvFilmType'", TextView.class);
    target.mIvMovieBg = Utils.findRequiredViewAsType(source, R.id.sdv_movie_bg, "field 'mIvMovieBg'", SimpleDraweeView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MovieShowsTabView.class);
    target.mSmartRecyclerView = Utils.findRequiredViewAsType(source, R.id.smart_recycle_view, "field 'mSmartRecyclerView'", SmartRecyclerView.class);
    // The address icon gets a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_cinema_address, "method 'onClick'");
    cinemaAddressIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieCinemaActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mMovieCinemaNameScore = null;
    target.mTvCinemaAddress = null;
    target.mLlCinemaAddress = null;
    target.mVpMovieCover = null;
    target.mLlFilmInfo = null;
    target.mTvFilmName = null;
    target.mRbFilmScore = null;
    target.mTvFilmScore = null;
    target.mTvFilmType = null;
    target.mIvMovieBg = null;
    target.mCoordinatorLayout = null;
    target.mTab = null;
    target.mSmartRecyclerView = null;

    // Removing the listeners drops each view's reference back to the activity through target.
    nameScoreView.setOnClickListener(null);
    nameScoreView = null;
    cinemaAddressView.setOnClickListener(null);
    cinemaAddressView = null;
    filmInfoView.setOnClickListener(null);
    filmInfoView = null;
    cinemaAddressIconView.setOnClickListener(null);
    cinemaAddressIconView = null;
  }
}
