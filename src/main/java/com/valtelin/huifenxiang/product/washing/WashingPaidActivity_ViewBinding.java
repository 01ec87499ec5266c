/*
 * Wires the views of a WashingPaidActivity layout into the activity's fields and sends clicks on
 * three of them to the activity's single onClick, then undoes all of it on unbind. The constructor
 * looks up each view by id in the source view and casts it to the field's type. For clickable
 * views it also keeps the view in a field of its own, so unbind can detach the listener later.
 * unbind may run only once, because a second call finds target already cleared and throws.
 */
package com.valtelin.huifenxiang.product.washing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.product.washing.view.WashingCouponView;

public class WashingPaidActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WashingPaidActivity target;

  /**
   * This and the next two fields are kept only so unbind can remove the click listeners from these
   * views.
   */
  private View washingCouponView;

  private View buyAgainView;

  private View myWashingCouponView;

  @UiThread
  public WashingPaidActivity_ViewBinding(final WashingPaidActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes the description text if the id is absent
    // from source, so every id used here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.washing_coupon_view, "field 'mWashingCouponView' and method 'onClick'");
    target.mWashingCouponView = Utils.castView(view, R.id.washing_coupon_view, "field 'mWashingCouponView'", WashingCouponView.class);
    washingCouponView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding. The activity's
    // onClick gets the clicked view so it can tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_again, "field 'mTvBuyAgain' and method 'onClick'");
    target.mTvBuyAgain = Utils.castView(view, R.id.tv_buy_again, "field 'mTvBuyAgain'", TextView.class);
    buyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_washing_coupon, "field 'mTvMyWashingCoupon' and method 'onClick'");
    target.mTvMyWashingCoupon = Utils.castView(view, R.id.tv_my_washing_coupon, "field 'mTvMyWashingCoupon'", TextView.class);
    myWashingCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only assigned and get no listener, so unbind needs no saved reference
    // to them.
    target.mOrderDealView = Utils.findRequiredViewAsType(source, R.id.order_deal_view, "field 'mOrderDealView'", OrderDealView.class);
    target.mLlWashingTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_washing_top_root, "field 'mLlWashingTopRoot'", LinearLayout.class);
    target.mLlMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'mLlMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashingPaidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWashingCouponView = null;
    target.mTvBuyAgain = null;
    target.mTvMyWashingCoupon = null;
    target.mOrderDealView = null;
    target.mLlWashingTopRoot = null;
    target.mLlMenu = null;

    // Removing the listeners stops the views holding the anonymous listeners, which capture the
    // activity.
    washingCouponView.setOnClickListener(null);
    washingCouponView = null;
    buyAgainView.setOnClickListener(null);
    buyAgainView = null;
    myWashingCouponView.setOnClickListener(null);
    myWashingCouponView = null;
  }
}
