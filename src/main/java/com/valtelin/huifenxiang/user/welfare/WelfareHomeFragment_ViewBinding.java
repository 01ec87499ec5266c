/*
 * Butter Knife binding for WelfareHomeFragment. It stores two LinearLayouts and a FrameLayout in
 * the fragment's fields and sends clicks on three click-only views to the fragment's onClick.
 * Those three views are kept here so that a single unbind can detach their listeners.
 */
package com.valtelin.huifenxiang.user.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

/**
 * Binds the views and clicks of WelfareHomeFragment from the given source view; unbind() undoes this
 * once.
 */
public class WelfareHomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private WelfareHomeFragment target;

  private View viewIvDelete;

  private View viewTvAddCoupon;

  private View viewTvShare;

  @UiThread
  public WelfareHomeFragment_ViewBinding(final WelfareHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mLlEditStatus = Utils.findRequiredViewAsType(source, R.id.ll_edit_status, "field 'mLlEditStatus'", LinearLayout.class);
    target.mLlNoEditStatus = Utils.findRequiredViewAsType(source, R.id.ll_no_edit_status, "field 'mLlNoEditStatus'", LinearLayout.class);
    // The view under rl_bottom_bar must be a FrameLayout in the layout, or binding fails with an
    // exception naming mRlBottomBar.
    target.mRlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'mRlBottomBar'", FrameLayout.class);
    // Click-only views get no field in the fragment; the local reference exists so unbind can
    // reach them.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    viewIvDelete = view;
    // Debounced: a repeat click before the main thread re-enables clicks is dropped, and the
    // clicked view reaches onClick as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_coupon, "method 'onClick'");
    viewTvAddCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewTvShare = view;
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
    WelfareHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment stops holding views that are being torn down.
    target.mLlEditStatus = null;
    target.mLlNoEditStatus = null;
    target.mRlBottomBar = null;
    // Removing each listener breaks the view's reference to the anonymous listener and, through
    // it, to target.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvAddCoupon.setOnClickListener(null);
    viewTvAddCoupon = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
