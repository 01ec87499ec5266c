/*
 * Fills ShoppingHolder's five view fields from the item view passed to the constructor, and clears
 * them in unbind. ButterKnife.bind(this, itemView) in the holder constructor creates this binding,
 * so the holder's layout must contain every id looked up here.
 */
package com.valtelin.huifenxiang.product.goldshopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView.LineSpaceExtraCompatTextView;

public class GoldShoppingAdapter$ShoppingHolder_ViewBinding implements Unbinder {
  private GoldShoppingAdapter.ShoppingHolder target;

  @UiThread
  public GoldShoppingAdapter$ShoppingHolder_ViewBinding(GoldShoppingAdapter.ShoppingHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so binding fails at
    // construction rather than at first use.
    target.mSdvThumb = Utils.findRequiredViewAsType(source, R.id.sdv_thumb, "field 'mSdvThumb'", SimpleDraweeView.class);
    target.mTvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'mTvSkuName'", LineSpaceExtraCompatTextView.class);
    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldShoppingAdapter.ShoppingHolder target = this.target;
    // This guards against unbinding twice, and the target reference is dropped before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvThumb = null;
    target.mTvSkuName = null;
    target.mTvGoldNum = null;
    target.mTvPrice = null;
    target.mTvMarketPrice = null;
  }
}
