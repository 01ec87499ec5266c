/*
 * Connects FilmShowHolder's seven row views to its fields. These are the cover image, the title,
 * slogan, button and score text views, the custom rating bar and the promo image. ButterKnife.bind
 * in the holder's constructor builds this binder from the holder and its item view. unbind
 * reverses every assignment.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.RatingBar;

public class FilmShowHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FilmShowHolder target;

  @UiThread
  public FilmShowHolder_ViewBinding(FilmShowHolder target, View source) {
    this.target = target;

    target.mSdvFilmCover = Utils.findRequiredViewAsType(source, R.id.sdv_film_cover, "field 'mSdvFilmCover'", SimpleDraweeView.class);
    target.mTvFilmTitle = Utils.findRequiredViewAsType(source, R.id.tv_film_title, "field 'mTvFilmTitle'", TextView.class);
    target.mTvFilmSlogan = Utils.findRequiredViewAsType(source, R.id.tv_film_slogan, "field 'mTvFilmSlogan'", TextView.class);
    target.mBtnBuyTicket = Utils.findRequiredViewAsType(source, R.id.btn_buy_ticket, "field 'mBtnBuyTicket'", TextView.class);
    // The rating bar is the app's own RatingBar class, so the type check is against that class and
    // not the platform widget.
    target.mRbFilmScore = Utils.findRequiredViewAsType(source, R.id.rb_film_score, "field 'mRbFilmScore'", RatingBar.class);
    target.mTvFilmScore = Utils.findRequiredViewAsType(source, R.id.tv_film_score, "field 'mTvFilmScore'", TextView.class);
    target.mIvPromo = Utils.findRequiredViewAsType(source, R.id.iv_promo, "field 'mIvPromo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmShowHolder target = this.target;
    // Unbinding twice is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, then every bound field is set to null so the views
    // are no longer reachable through the holder.
    this.target = null;

    target.mSdvFilmCover = null;
    target.mTvFilmTitle = null;
    target.mTvFilmSlogan = null;
    target.mBtnBuyTicket = null;
    target.mRbFilmScore = null;
    target.mTvFilmScore = null;
    target.mIvPromo = null;
  }
}
