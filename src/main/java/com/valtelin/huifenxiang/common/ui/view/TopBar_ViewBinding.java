/*
 * Wires TopBar's bound fields and its back handler. The constructor finds each view by id,
 * checking the class where a specific type is required. It also attaches a click listener on the
 * back container that calls TopBar.back. The container is kept in backView so that unbind can
 * detach that listener after clearing the fields. As in the other bindings, unbind throws on a
 * second call.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class TopBar_ViewBinding implements Unbinder {
  private TopBar target;

  private View backView;

  @UiThread
  public TopBar_ViewBinding(final TopBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks only that the id exists; the AsType variants also check the class,
    // so the plain View fields accept any view type.
    target.mSpaceTool = Utils.findRequiredView(source, R.id.space_tool_view, "field 'mSpaceTool'");
    target.mRlBar = Utils.findRequiredView(source, R.id.rl_bar, "field 'mRlBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    target.mIvTransparentBack = Utils.findRequiredViewAsType(source, R.id.iv_transparent_back, "field 'mIvTransparentBack'", ImageView.class);
    target.mIvToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'mIvToolbarBack'", ImageView.class);
    target.mIvTransparentShare = Utils.findRequiredViewAsType(source, R.id.iv_transparent_share, "field 'mIvTransparentShare'", ImageView.class);
    target.mIvToolbarShare = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_share, "field 'mIvToolbarShare'", ImageView.class);
    target.mIvTransparentFavorite = Utils.findRequiredViewAsType(source, R.id.iv_transparent_favorite, "field 'mIvTransparentFavorite'", ImageView.class);
    target.mIvToolbarFavorite = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_favorite, "field 'mIvToolbarFavorite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'back'");
    backView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the pending one
    // is handled, so a fast double tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpaceTool = null;
    target.mRlBar = null;
    target.mTvTitle = null;
    target.mVDivider = null;
    target.mIvTransparentBack = null;
    target.mIvToolbarBack = null;
    target.mIvTransparentShare = null;
    target.mIvToolbarShare = null;
    target.mIvTransparentFavorite = null;
    target.mIvToolbarFavorite = null;

    // Detaching the listener removes the anonymous listener's reference to the target, so the
    // container no longer keeps the bar reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
