/*
 * Binds the layout's views into JDDetailActivity's fields and wires the to-top and comment-row
 * clicks to toTop and onViewClicked. The constructor does all lookups against the source view.
 * unbind reverses this by nulling each field and removing both click listeners, and it may run
 * only once.
 */
package com.valtelin.huifenxiang.product.jd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.SubCounterView;
import com.valtelin.huifenxiang.common.ui.view.TopBar;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.common.ui.widget.PrefItemView;
import com.valtelin.huifenxiang.common.ui.widget.slidedetail.SlideDetailsLayout;

public class JDDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the bindings as already released.
   */
  private JDDetailActivity target;

  /**
   * Views that carry click listeners, kept so unbind can detach them.
   */
  private View toTopView;

  private View commentView;

  @UiThread
  public JDDetailActivity_ViewBinding(final JDDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error if the id is missing or the view has another type;
    // the description string names the field in that message.
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTbTopBar = Utils.findRequiredViewAsType(source, R.id.tb_top_bar, "field 'mTbTopBar'", TopBar.class);
    target.mAdvBrand = Utils.findRequiredViewAsType(source, R.id.adv_brand, "field 'mAdvBrand'", AdBannerView.class);
    target.mSlideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sdl_detail, "field 'mSlideDetailsLayout'", SlideDetailsLayout.class);
    target.mWebDetailContainer = Utils.findRequiredViewAsType(source, R.id.fl_web_detail_container, "field 'mWebDetailContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'mToTopView' and method 'toTop'");
    target.mToTopView = view;
    toTopView = view;
    // DebouncingOnClickListener ignores a further click that comes in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTop();
      }
    });
    target.mPullArrow = Utils.findRequiredView(source, R.id.iv_pull_arrow, "field 'mPullArrow'");
    target.mPullText = Utils.findRequiredViewAsType(source, R.id.tv_pull_text, "field 'mPullText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.piv_comment, "field 'mPivComment' and method 'onViewClicked'");
    // Found as a plain View first, so one reference serves the listener and, after the cast, the
    // PrefItemView field.
    target.mPivComment = Utils.castView(view, R.id.piv_comment, "field 'mPivComment'", PrefItemView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mSubCounterView = Utils.findRequiredViewAsType(source, R.id.sub_counter_view, "field 'mSubCounterView'", SubCounterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JDDetailActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlParent = null;
    target.mNestedScrollView = null;
    target.mTbTopBar = null;
    target.mAdvBrand = null;
    target.mSlideDetailsLayout = null;
    target.mWebDetailContainer = null;
    target.mToTopView = null;
    target.mPullArrow = null;
    target.mPullText = null;
    target.mPivComment = null;
    target.mSubCounterView = null;

    // The listeners capture the activity, so removing them stops these views from keeping it
    // reachable.
    toTopView.setOnClickListener(null);
    toTopView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
