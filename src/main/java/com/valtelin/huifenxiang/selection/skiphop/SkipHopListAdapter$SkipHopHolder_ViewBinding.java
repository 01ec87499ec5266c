/*
 * Wires the four view fields of a SkipHopListAdapter.SkipHopHolder to views found in a row's view,
 * and later clears them again. The constructor looks up each id under source and stores the typed
 * view on the holder. unbind detaches the holder first and then nulls every field, so each binding
 * can be released once.
 */
package com.valtelin.huifenxiang.selection.skiphop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class SkipHopListAdapter$SkipHopHolder_ViewBinding implements Unbinder {
  private SkipHopListAdapter.SkipHopHolder target;

  @UiThread
  public SkipHopListAdapter$SkipHopHolder_ViewBinding(SkipHopListAdapter.SkipHopHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field description appears in that error message.
    target.mSdvBrandCover = Utils.findRequiredViewAsType(source, R.id.sdv_brand_cover, "field 'mSdvBrandCover'", SimpleDraweeView.class);
    target.mTvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'mTvBrandTitle'", TextView.class);
    target.mTvBrandPrice = Utils.findRequiredViewAsType(source, R.id.tv_brand_price, "field 'mTvBrandPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkipHopListAdapter.SkipHopHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null here and
    // throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvBrandCover = null;
    target.mTvBrandTitle = null;
    target.mTvBrandPrice = null;
    target.mTvMarketPrice = null;
  }
}
