/*
 * Connects HotelDetailActivity's annotated view fields and click methods to the views in its
 * layout, and undoes this when unbound. The constructor looks up each view by id, assigns it to
 * the activity field, and wraps the address, phone and date-title clicks in debouncing listeners
 * that call onClick or pickDate. Those three views are also kept here so that unbind can detach
 * their listeners after nulling the activity's fields.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.TopBar;
import com.valtelin.huifenxiang.common.ui.widget.TextViewDrawable;
import com.valtelin.huifenxiang.product.hotel.view.HotelDetailIntroView;

public class HotelDetailActivity_ViewBinding implements Unbinder {
  private HotelDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View addressView;

  private View phoneView;

  private View dateTitleView;

  @UiThread
  public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mSdvHotelImage = Utils.findRequiredViewAsType(source, R.id.sdv_hotel_image, "field 'mSdvHotelImage'", SimpleDraweeView.class);
    target.mTvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'mTvHotelName'", TextView.class);
    target.mTvHotelStarBdname = Utils.findRequiredViewAsType(source, R.id.tv_hotel_star_bdname, "field 'mTvHotelStarBdname'", TextView.class);
    // The description string names both the field and the method that depend on this id. A
    // required lookup fails with it when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvd_address, "field 'mTvdAddress' and method 'onClick'");
    target.mTvdAddress = Utils.castView(view, R.id.tvd_address, "field 'mTvdAddress'", TextViewDrawable.class);
    addressView = view;
    // The debouncing wrapper passes a click on to the activity only if no other debounced click is
    // already being handled, so a fast double tap does not open the map twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_phone, "field 'mTvdPhone' and method 'onClick'");
    target.mTvdPhone = Utils.castView(view, R.id.tvd_phone, "field 'mTvdPhone'", TextViewDrawable.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDateRange = Utils.findRequiredViewAsType(source, R.id.tv_date_range, "field 'mTvDateRange'", TextView.class);
    target.mTvTotalDays = Utils.findRequiredViewAsType(source, R.id.tv_total_days, "field 'mTvTotalDays'", TextView.class);
    target.mLlvRoomType = Utils.findRequiredViewAsType(source, R.id.llv_room_type, "field 'mLlvRoomType'", LinearListView.class);
    target.mIntroduceView = Utils.findRequiredViewAsType(source, R.id.introduce_view, "field 'mIntroduceView'", HotelDetailIntroView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTbTopBar = Utils.findRequiredViewAsType(source, R.id.tb_top_bar, "field 'mTbTopBar'", TopBar.class);
    // The date title has no field, only a click method, so the view is kept just to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.rl_date_title, "method 'pickDate'");
    dateTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailActivity target = this.target;
    // A second call fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvHotelImage = null;
    target.mTvHotelName = null;
    target.mTvHotelStarBdname = null;
    target.mTvdAddress = null;
    target.mTvdPhone = null;
    target.mTvDateRange = null;
    target.mTvTotalDays = null;
    target.mLlvRoomType = null;
    target.mIntroduceView = null;
    target.mScrollView = null;
    target.mTbTopBar = null;

    // Listeners are removed so the views no longer keep this binding and its activity reachable.
    addressView.setOnClickListener(null);
    addressView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    dateTitleView.setOnClickListener(null);
    dateTitleView = null;
  }
}
