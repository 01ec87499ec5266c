/*
 * Connects FilmPreSaleHolder's row views, the cover, four text views and the promo image, to its
 * fields. ButterKnife.bind in the holder's constructor creates this binder with the holder and its
 * item view. Each view is looked up by id and checked against its type, and unbind nulls the same
 * fields afterwards.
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

public class FilmPreSaleHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null marks bindings already cleared.
   */
  private FilmPreSaleHolder target;

  @UiThread
  public FilmPreSaleHolder_ViewBinding(FilmPreSaleHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not the expected type, naming the field in the
    // message.
    target.mSdvFilmCover = Utils.findRequiredViewAsType(source, R.id.sdv_film_cover, "field 'mSdvFilmCover'", SimpleDraweeView.class);
    target.mTvFilmTitle = Utils.findRequiredViewAsType(source, R.id.tv_film_title, "field 'mTvFilmTitle'", TextView.class);
    target.mTvFilmTime = Utils.findRequiredViewAsType(source, R.id.tv_film_time, "field 'mTvFilmTime'", TextView.class);
    target.mTvFilmSlogan = Utils.findRequiredViewAsType(source, R.id.tv_film_slogan, "field 'mTvFilmSlogan'", TextView.class);
    target.mBtnBuyTicket = Utils.findRequiredViewAsType(source, R.id.btn_buy_ticket, "field 'mBtnBuyTicket'", TextView.class);
    target.mIvPromo = Utils.findRequiredViewAsType(source, R.id.iv_promo, "field 'mIvPromo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmPreSaleHolder target = this.target;
    // Unbinding twice is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared.
    this.target = null;

    target.mSdvFilmCover = null;
    target.mTvFilmTitle = null;
    target.mTvFilmTime = null;
    target.mTvFilmSlogan = null;
    target.mBtnBuyTicket = null;
    target.mIvPromo = null;
  }
}
