/*
 * Connects HotelDetailIntroView's three fields to the child views with matching ids, and clears
 * them again in unbind(). The constructor looks up and type-checks each id under the source view;
 * unbind() may run once per binding.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class HotelDetailIntroView_ViewBinding implements Unbinder {
  private HotelDetailIntroView target;

  @UiThread
  public HotelDetailIntroView_ViewBinding(HotelDetailIntroView target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, makes the lookup throw with the field named in
    // the message.
    target.mLlFacilities = Utils.findRequiredViewAsType(source, R.id.ll_facilities, "field 'mLlFacilities'", LinearLayout.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailIntroView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    target.mLlFacilities = null;
    target.mTvIntroduce = null;
    target.mTvMore = null;
  }
}
