/*
 * Connects the invite screen's layout views to its fields and sends taps on five share views and
 * the rules view to its single onClick handler. The constructor looks up each required view, casts
 * it into the matching field and keeps a reference to each clickable view. unbind clears those
 * fields and removes the listeners, and can run only once.
 */
package com.valtelin.huifenxiang.user.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class InviteCodeShareActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private InviteCodeShareActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners, even after the activity's
   * fields are nulled.
   */
  private View wechatView;

  private View wechatMomentsView;

  private View sinaWeiboView;

  private View qqView;

  private View shortMessageView;

  private View shareRulesView;

  /**
   * Must run on the UI thread after the layout is set; findRequiredView fails if any listed id is
   * missing from the source view.
   */
  @UiThread
  public InviteCodeShareActivity_ViewBinding(final InviteCodeShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onClick'");
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    wechatView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two share
    // sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechatmoments, "field 'mTvWechatmoments' and method 'onClick'");
    target.mTvWechatmoments = Utils.castView(view, R.id.tv_wechatmoments, "field 'mTvWechatmoments'", TextView.class);
    wechatMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sinaweibo, "field 'mTvSinaweibo' and method 'onClick'");
    target.mTvSinaweibo = Utils.castView(view, R.id.tv_sinaweibo, "field 'mTvSinaweibo'", TextView.class);
    sinaWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'mTvQq' and method 'onClick'");
    target.mTvQq = Utils.castView(view, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shortmessage, "field 'mTvShortmessage' and method 'onClick'");
    target.mTvShortmessage = Utils.castView(view, R.id.tv_shortmessage, "field 'mTvShortmessage'", TextView.class);
    shortMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views only display data, so they are bound without click listeners.
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mIvTypeTwo = Utils.findRequiredViewAsType(source, R.id.iv_type_two, "field 'mIvTypeTwo'", TextView.class);
    target.mIvTypeOneTop = Utils.findRequiredViewAsType(source, R.id.iv_type_one_top, "field 'mIvTypeOneTop'", SimpleDraweeView.class);
    // The rules view is bound only for its click, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_share_rules, "method 'onClick'");
    shareRulesView = view;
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
    InviteCodeShareActivity target = this.target;
    // A second call finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWechat = null;
    target.mTvWechatmoments = null;
    target.mTvSinaweibo = null;
    target.mTvQq = null;
    target.mTvShortmessage = null;
    target.mTvInviteCode = null;
    target.mIvTypeTwo = null;
    target.mIvTypeOneTop = null;

    // Removing the listeners drops their references to the activity held through the captured
    // target.
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatMomentsView.setOnClickListener(null);
    wechatMomentsView = null;
    sinaWeiboView.setOnClickListener(null);
    sinaWeiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    shortMessageView.setOnClickListener(null);
    shortMessageView = null;
    shareRulesView.setOnClickListener(null);
    shareRulesView = null;
  }
}
