/*
 * Wires an activity's layout views into fields of SkuDetailActivity and routes three click targets
 * to its toTop and onViewClicked methods. The constructor looks up each view by id under source,
 * assigns it to the activity and installs a debouncing click listener on the clickable ones. It
 * also keeps those clickable views in this object's own fields. unbind reverses all of this and
 * may run only once per binding.
 */
package com.valtelin.huifenxiang.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.SubCounterView;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.common.ui.widget.PrefItemView;
import com.valtelin.huifenxiang.common.ui.widget.slidedetail.SlideDetailsLayout;

public class SkuDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private SkuDetailActivity target;

  /**
   * This and the next two fields exist only so unbind can remove the listeners installed on these
   * views.
   */
  private View viewToTop;

  private View viewComment;

  private View viewCustomService;

  @UiThread
  public SkuDetailActivity_ViewBinding(final SkuDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mAdvBrand = Utils.findRequiredViewAsType(source, R.id.adv_brand, "field 'mAdvBrand'", AdBannerView.class);
    target.mSlideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sdl_detail, "field 'mSlideDetailsLayout'", SlideDetailsLayout.class);
    // findRequiredView fails with an exception naming the field and method from the description
    // string if the id is absent, so a layout without iv_to_top breaks at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'mToTopView' and method 'toTop'");
    target.mToTopView = view;
    viewToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTop();
      }
    });
    target.mPullArrow = Utils.findRequiredView(source, R.id.iv_pull_arrow, "field 'mPullArrow'");
    target.mPullText = Utils.findRequiredViewAsType(source, R.id.tv_pull_text, "field 'mPullText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.piv_comment, "field 'mPivComment' and method 'onViewClicked'");
    // castView checks that the found view is a PrefItemView; the same view object is both the
    // field and the click source.
    target.mPivComment = Utils.castView(view, R.id.piv_comment, "field 'mPivComment'", PrefItemView.class);
    viewComment = view;
    // Both preference rows call the same onViewClicked and pass the clicked view, so the activity
    // can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_custom_service, "field 'mPivCustomService' and method 'onViewClicked'");
    target.mPivCustomService = Utils.castView(view, R.id.piv_custom_service, "field 'mPivCustomService'", PrefItemView.class);
    viewCustomService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSubCounterView = Utils.findRequiredViewAsType(source, R.id.sub_counter_view, "field 'mSubCounterView'", SubCounterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuDetailActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws here and never
    // touches a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlParent = null;
    target.mNestedScrollView = null;
    target.mAdvBrand = null;
    target.mSlideDetailsLayout = null;
    target.mToTopView = null;
    target.mPullArrow = null;
    target.mPullText = null;
    target.mPivComment = null;
    target.mPivCustomService = null;
    target.mSubCounterView = null;

    // Each anonymous listener captures target, so removing them stops the views from referring to
    // the activity.
    viewToTop.setOnClickListener(null);
    viewToTop = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewCustomService.setOnClickListener(null);
    viewCustomService = null;
  }
}
