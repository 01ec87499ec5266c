/*
 * Binds MyCouponsActivity's views and click handlers in the ButterKnife style. The constructor
 * finds each required view by id, stores it in the activity's fields, and routes clicks on the
 * rule and exchange views to target.onClick. unbind reverses this: it nulls the fields and
 * listeners and throws if called a second time.
 */
package com.valtelin.huifenxiang.user.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

public class MyCouponsActivity_ViewBinding implements Unbinder {
  private MyCouponsActivity target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View ruleView;
  private View exchangeView;

  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target, View source) {
    this.target = target;

    target.mLlvCoupons = Utils.findRequiredViewAsType(source, R.id.llv_coupons, "field 'mLlvCoupons'", LinearListView.class);
    target.mTvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'mTvNoMore'", TextView.class);
    target.mViewProgress = Utils.findRequiredViewAsType(source, R.id.more_loading, "field 'mViewProgress'", RelativeLayout.class);
    target.mViewNoMore = Utils.findRequiredViewAsType(source, R.id.view_no_more, "field 'mViewNoMore'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_coupon_rule, "method 'onClick'");
    ruleView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_btn, "method 'onClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlvCoupons = null;
    target.mTvNoMore = null;
    target.mViewProgress = null;
    target.mViewNoMore = null;
    target.mScrollView = null;

    ruleView.setOnClickListener(null);
    ruleView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
