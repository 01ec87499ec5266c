/*
 * Fills ParityDetailActivity's tab layout, pager, name, price and source-date texts and image
 * banner from the source view. With no click bindings, unbind() only nulls these six fields.
 */
package com.valtelin.huifenxiang.selection.parity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;

/**
 * Binds ParityDetailActivity's @BindView fields by id.
 */
public class ParityDetailActivity_ViewBinding implements Unbinder {
  private ParityDetailActivity target;

  @UiThread
  public ParityDetailActivity_ViewBinding(ParityDetailActivity target, View source) {
    this.target = target;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvSourceDate = Utils.findRequiredViewAsType(source, R.id.tv_source_date, "field 'mTvSourceDate'", TextView.class);
    target.mAbvImage = Utils.findRequiredViewAsType(source, R.id.abv_image, "field 'mAbvImage'", AdBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParityDetailActivity target = this.target;
    // A second unbind() throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Dropping these references means the activity no longer holds its views through the bound
    // fields.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvSourceDate = null;
    target.mAbvImage = null;
  }
}
