/*
 * Assigns TicketListHolder's view fields from the row view when the holder is bound, and clears
 * them again on unbind. ButterKnife.bind locates this class by the holder's name plus
 * "_ViewBinding". The quoted field descriptions only feed the error message thrown when a view is
 * missing or has the wrong type.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class TicketListHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind, which marks the bindings as cleared.
   */
  private TicketListHolder target;

  @UiThread
  public TicketListHolder_ViewBinding(TicketListHolder target, View source) {
    this.target = target;

    target.mSdvScenicSpotThumb = Utils.findRequiredViewAsType(source, R.id.sdv_scenic_spot_thumb, "field 'mSdvScenicSpotThumb'", SimpleDraweeView.class);
    target.mTvScenicSpotTitle = Utils.findRequiredViewAsType(source, R.id.tv_scenic_spot_title, "field 'mTvScenicSpotTitle'", TextView.class);
    target.mTvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'mTvCurrentPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketListHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mSdvScenicSpotThumb = null;
    target.mTvScenicSpotTitle = null;
    target.mTvCurrentPrice = null;
    target.mTvOriginalPrice = null;
  }
}
