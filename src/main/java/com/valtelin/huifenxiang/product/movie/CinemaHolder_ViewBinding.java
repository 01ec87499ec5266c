/*
 * Connects CinemaHolder's row views to its fields and disconnects them again. ButterKnife.bind in
 * the holder's constructor finds this class by the holder's name and calls the constructor below,
 * which looks up each view by id. unbind later nulls the same fields.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class CinemaHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value means the bindings have already been cleared.
   */
  private CinemaHolder target;

  @UiThread
  public CinemaHolder_ViewBinding(CinemaHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TextView. The quoted field name appears in that error message.
    target.mTvCinemaTitle = Utils.findRequiredViewAsType(source, R.id.tv_cinema_title, "field 'mTvCinemaTitle'", TextView.class);
    target.mTvCinemaPrice = Utils.findRequiredViewAsType(source, R.id.tv_cinema_price, "field 'mTvCinemaPrice'", TextView.class);
    target.mTvCinemaAddress = Utils.findRequiredViewAsType(source, R.id.tv_cinema_address, "field 'mTvCinemaAddress'", TextView.class);
    target.mTvCinemaDistance = Utils.findRequiredViewAsType(source, R.id.tv_cinema_distance, "field 'mTvCinemaDistance'", TextView.class);
    target.mTvCinemaPrivilegeLabel = Utils.findRequiredViewAsType(source, R.id.tv_cinema_privilege_label, "field 'mTvCinemaPrivilegeLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CinemaHolder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the holder is dropped first, so this binder no longer keeps the holder
    // reachable.
    this.target = null;

    target.mTvCinemaTitle = null;
    target.mTvCinemaPrice = null;
    target.mTvCinemaAddress = null;
    target.mTvCinemaDistance = null;
    target.mTvCinemaPrivilegeLabel = null;
  }
}
