/*
 * Connects HotelOrderDetailActivity to its layout in the ButterKnife style. The constructor looks
 * up each id in the source view, assigns the twelve activity fields, and for seven ids sets a
 * debouncing click listener that forwards to target.onClick. unbind undoes this: it nulls the
 * activity's fields, detaches the seven listeners and clears the saved references. Each instance
 * can be unbound once, and a second unbind throws.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.OrderDetailDescView;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.hotel.view.HotelBookDetailView;

public class HotelOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here to detect a second call.
   */
  private HotelOrderDetailActivity target;

  /**
   * This field and the six like it keep the clickable views only so unbind can remove their
   * listeners. Three of them (hotel description, order again, go to my tours) have no matching
   * field in the activity.
   */
  private View viewSpivHotelPhone;

  private View viewSpivHotelAddress;

  private View viewLlHotelDesc;

  private View viewTvOrderCancel;

  private View viewTvGoToMyTours;

  private View viewSovPay;

  private View viewTvOrderAgain;

  /**
   * Must run on the UI thread. Each required lookup fails with an error naming the quoted field or
   * method if the layout lacks the id, so layout ids and this class must change together.
   */
  @UiThread
  public HotelOrderDetailActivity_ViewBinding(final HotelOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mHdvHotelDetail = Utils.findRequiredViewAsType(source, R.id.hdv_hotel_detail, "field 'mHdvHotelDetail'", OrderDetailDescView.class);
    // Views that are both a field and a click target are looked up once, cast to the field type,
    // kept for unbind, and then given the listener.
    view = Utils.findRequiredView(source, R.id.spiv_hotel_address, "field 'mSpivHotelAddress' and method 'onClick'");
    target.mSpivHotelAddress = Utils.castView(view, R.id.spiv_hotel_address, "field 'mSpivHotelAddress'", SuperPrefItemView.class);
    viewSpivHotelAddress = view;
    // The debouncing listener ignores a click that arrives right after an accepted one, so a
    // double tap does not start two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spiv_hotel_phone, "field 'mSpivHotelPhone' and method 'onClick'");
    target.mSpivHotelPhone = Utils.castView(view, R.id.spiv_hotel_phone, "field 'mSpivHotelPhone'", SuperPrefItemView.class);
    viewSpivHotelPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHbdvBookDetail = Utils.findRequiredViewAsType(source, R.id.hbdv_book_detail, "field 'mHbdvBookDetail'", HotelBookDetailView.class);
    target.mOrderDealView = Utils.findRequiredViewAsType(source, R.id.order_deal_view, "field 'mOrderDealView'", OrderDealView.class);
    view = Utils.findRequiredView(source, R.id.sov_pay, "field 'mSovPay' and method 'onClick'");
    target.mSovPay = Utils.castView(view, R.id.sov_pay, "field 'mSovPay'", SubOrderBar.class);
    viewSovPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'mTvSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'mTvOrderCancel' and method 'onClick'");
    target.mTvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'mTvOrderCancel'", TextView.class);
    viewTvOrderCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next two are only click targets, so they are looked up without a cast or
    // field assignment.
    view = Utils.findRequiredView(source, R.id.ll_hotel_desc, "method 'onClick'");
    viewLlHotelDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_again, "method 'onClick'");
    viewTvOrderAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_my_tours, "method 'onClick'");
    viewTvGoToMyTours = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these views are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so any later unbind call hits the check above
    // and throws.
    this.target = null;

    target.mTvOrderStatus = null;
    target.mHdvHotelDetail = null;
    target.mSpivHotelAddress = null;
    target.mSpivHotelPhone = null;
    target.mHbdvBookDetail = null;
    target.mOrderDealView = null;
    target.mSovPay = null;
    target.mLlBtn = null;
    target.mLlAddress = null;
    target.mLlRoot = null;
    target.mTvSpace = null;
    target.mTvOrderCancel = null;

    // Removing the listeners drops each view's reference to the activity through the anonymous
    // listener that calls target.onClick.
    viewSpivHotelAddress.setOnClickListener(null);
    viewSpivHotelAddress = null;
    viewSpivHotelPhone.setOnClickListener(null);
    viewSpivHotelPhone = null;
    viewSovPay.setOnClickListener(null);
    viewSovPay = null;
    viewTvOrderCancel.setOnClickListener(null);
    viewTvOrderCancel = null;
    viewLlHotelDesc.setOnClickListener(null);
    viewLlHotelDesc = null;
    viewTvOrderAgain.setOnClickListener(null);
    viewTvOrderAgain = null;
    viewTvGoToMyTours.setOnClickListener(null);
    viewTvGoToMyTours = null;
  }
}
