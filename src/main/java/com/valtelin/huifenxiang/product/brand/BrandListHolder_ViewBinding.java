/*
 * Fills the four view fields of a BrandListHolder from its item view, and sets them back to null
 * on unbind. findRequiredViewAsType finds each view by id and casts it to the given class. The
 * quoted field name goes into the error it raises when the view is missing or has the wrong type.
 */
package com.valtelin.huifenxiang.product.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class BrandListHolder_ViewBinding implements Unbinder {
  private BrandListHolder target;

  @UiThread
  public BrandListHolder_ViewBinding(BrandListHolder target, View source) {
    this.target = target;

    target.mSdvBrandCover = Utils.findRequiredViewAsType(source, R.id.sdv_brand_cover, "field 'mSdvBrandCover'", SimpleDraweeView.class);
    target.mTvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'mTvBrandTitle'", TextView.class);
    target.mTvBrandPrice = Utils.findRequiredViewAsType(source, R.id.tv_brand_price, "field 'mTvBrandPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListHolder target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to its views.
    target.mSdvBrandCover = null;
    target.mTvBrandTitle = null;
    target.mTvBrandPrice = null;
    target.mTvMarketPrice = null;
  }
}
