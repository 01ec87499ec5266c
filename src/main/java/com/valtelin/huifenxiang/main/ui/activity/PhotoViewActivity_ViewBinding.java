/*
 * Binds PhotoViewActivity's views and its back-button click for ButterKnife. The constructor looks
 * up each required view by id, stores it in the matching activity field, and routes back-button
 * clicks to the activity's onClick. unbind undoes all of this and may run only once per binding.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.MultiTouchViewPager;
import com.valtelin.huifenxiang.common.ui.widget.pageindicator.indicator.RoundCornerIndicaor;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity activity;

  /**
   * Kept so unbind can detach the listener it installed.
   */
  private View backView;

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.activity = target;

    target.mVpPhoto  = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'mVpPhoto'", MultiTouchViewPager.class);
    target.mTvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'mTvPhotoNum'", TextView.class);
    target.mPageIndicator  = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'mPageIndicator'", RoundCornerIndicaor.class);

    View view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.activity;
    // Nulling activity below makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mVpPhoto  = null;
    target.mTvPhotoNum = null;
    target.mPageIndicator = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
