/*
 * Connects CarePaidActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity, and it gives the introduce view a
 * click handler that calls showInterestDetail. unbind reverses this by clearing those fields and
 * that listener, and it may run only once per binding.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.product.guanaihui.view.CareCouponView;

public class CarePaidActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the binding as spent.
   */
  private CarePaidActivity target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View introduceClickView;

  @UiThread
  public CarePaidActivity_ViewBinding(final CarePaidActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with the quoted description when the id is absent from the layout, so a layout
    // that drops a bound view breaks here at creation.
    view = Utils.findRequiredView(source, R.id.order_introduce_view, "field 'mOrderIntroduceView' and method 'showInterestDetail'");
    target.mOrderIntroduceView = Utils.castView(view, R.id.order_introduce_view, "field 'mOrderIntroduceView'", OrderIntroduceView.class);
    introduceClickView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a quick double tap opens
    // a single detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInterestDetail();
      }
    });
    target.mCareCouponView = Utils.findRequiredViewAsType(source, R.id.care_coupon_view, "field 'mCareCouponView'", CareCouponView.class);
    target.mOrderDealView = Utils.findRequiredViewAsType(source, R.id.order_deal_view, "field 'mOrderDealView'", OrderDealView.class);
    target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'mRecommendList'", LinearListView.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'mLlRecommend'", LinearLayout.class);
    target.mFlMenu = Utils.findRequiredViewAsType(source, R.id.fl_menu, "field 'mFlMenu'", FrameLayout.class);
    target.mTvRemindMsg = Utils.findRequiredViewAsType(source, R.id.tv_remind_msg, "field 'mTvRemindMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarePaidActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderIntroduceView = null;
    target.mCareCouponView = null;
    target.mOrderDealView = null;
    target.mRecommendList = null;
    target.mLlRecommend = null;
    target.mFlMenu = null;
    target.mTvRemindMsg = null;

    introduceClickView.setOnClickListener(null);
    introduceClickView = null;
  }
}
