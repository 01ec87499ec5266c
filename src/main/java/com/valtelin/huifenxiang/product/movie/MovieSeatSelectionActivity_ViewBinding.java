/*
 * Connects the seat-selection screen's layout views to fields on a MovieSeatSelectionActivity and
 * sends clicks on six of those views to its onClick method. The constructor looks up each view by
 * id in the source view, casts it, and stores it in the matching target field. For clickable views
 * it also attaches a debounced listener and keeps the view in a private field. unbind reverses all
 * of this: it drops the target, nulls every target field, and removes every listener it added.
 * After that it cannot be called again.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class MovieSeatSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null only between construction and the first unbind; unbind uses the null value to
   * detect a second call.
   */
  private MovieSeatSelectionActivity target;

  /**
   * Each of these six fields holds a view that got a click listener, so that unbind can remove
   * that listener later. They are kept apart from the target's fields, which unbind nulls first.
   */
  private View viewSeat0;

  private View viewSeat1;

  private View viewSeat2;

  private View viewSeat3;

  private View viewOk;

  private View viewChangeFilmShows;

  @UiThread
  public MovieSeatSelectionActivity_ViewBinding(MovieSeatSelectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView. The quoted text only names the field in that error message.
    target.mTvCinemaName = Utils.findRequiredViewAsType(source, R.id.tv_cinema_name, "field 'mTvCinemaName'", TextView.class);
    target.mTvFilmShowsInfo = Utils.findRequiredViewAsType(source, R.id.tv_film_shows_info, "field 'mTvFilmShowsInfo'", TextView.class);
    target.mTvSeatMsg = Utils.findRequiredViewAsType(source, R.id.tv_seat_msg, "field 'mTvSeatMsg'", TextView.class);
    // The lookup and the cast are done in separate steps because the same view is both stored in a
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_seat0, "field 'mTvSeat0' and method 'onClick'");
    target.mTvSeat0 = Utils.castView(view, R.id.tv_seat0, "field 'mTvSeat0'", TextView.class);
    viewSeat0 = view;
    // Every listener here sends clicks to the same target.onClick, so that method must tell the
    // views apart, for example by view id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seat1, "field 'mTvSeat1' and method 'onClick'");
    target.mTvSeat1 = Utils.castView(view, R.id.tv_seat1, "field 'mTvSeat1'", TextView.class);
    viewSeat1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seat2, "field 'mTvSeat2' and method 'onClick'");
    target.mTvSeat2 = Utils.castView(view, R.id.tv_seat2, "field 'mTvSeat2'", TextView.class);
    viewSeat2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seat3, "field 'mTvSeat3' and method 'onClick'");
    target.mTvSeat3 = Utils.castView(view, R.id.tv_seat3, "field 'mTvSeat3'", TextView.class);
    viewSeat3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlSeat = Utils.findRequiredViewAsType(source, R.id.ll_seat, "field 'mLlSeat'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ok, "field 'mLlOk' and method 'onClick'");
    target.mLlOk = Utils.castView(view, R.id.ll_ok, "field 'mLlOk'", LinearLayout.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHallName = Utils.findRequiredViewAsType(source, R.id.tv_hall_name, "field 'mTvHallName'", TextView.class);
    target.mLlHallName = Utils.findRequiredViewAsType(source, R.id.ll_hall_name, "field 'mLlHallName'", LinearLayout.class);
    // This view has no field on the target and only gets a listener, so viewChangeFilmShows is the
    // only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.tv_change_film_shows, "method 'onClick'");
    viewChangeFilmShows = view;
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
    MovieSeatSelectionActivity target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCinemaName = null;
    target.mTvFilmShowsInfo = null;
    target.mTvSeatMsg = null;
    target.mTvSeat0 = null;
    target.mTvSeat1 = null;
    target.mTvSeat2 = null;
    target.mTvSeat3 = null;
    target.mLlSeat = null;
    target.mTvPhone = null;
    target.mTvPrice = null;
    target.mTvOk = null;
    target.mLlOk = null;
    target.mTvHallName = null;
    target.mLlHallName = null;

    // The anonymous listeners capture target. If they stayed on the views, those views would keep
    // the activity reachable after unbind.
    viewSeat0.setOnClickListener(null);
    viewSeat0 = null;
    viewSeat1.setOnClickListener(null);
    viewSeat1 = null;
    viewSeat2.setOnClickListener(null);
    viewSeat2 = null;
    viewSeat3.setOnClickListener(null);
    viewSeat3 = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewChangeFilmShows.setOnClickListener(null);
    viewChangeFilmShows = null;
  }
}
