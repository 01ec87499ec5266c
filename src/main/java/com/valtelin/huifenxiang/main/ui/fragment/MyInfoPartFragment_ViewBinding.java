/*
 * Connects MyInfoPartFragment to its layout. The constructor looks up each required view in
 * source, stores typed references in the fragment's fields, and wires seven views to the
 * fragment's single onClick through debouncing listeners. unbind undoes this by clearing the
 * fragment's fields and detaching every listener. It may run once per binding, because a second
 * call throws. The constructor must run on the UI thread against an inflated tree that holds every
 * listed id, or a required lookup fails.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class MyInfoPartFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is captured by every listener below, and unbind sets it to null,
   * which is how a repeated unbind is detected.
   */
  private MyInfoPartFragment target;

  /**
   * The view* fields keep each clickable view so unbind can remove its listener. This matters most
   * for the two tips labels, which have no field on the fragment.
   */
  private View viewIvSetting;

  private View viewSdvUserAvatar;

  private View viewTvUserName;

  private View viewTvVipPrefecture;

  private View viewTvVipPrefectureTips;

  private View viewTvInviteReward;

  private View viewTvInviteRewardTips;

  @UiThread
  public MyInfoPartFragment_ViewBinding(final MyInfoPartFragment target, View source) {
    this.target = target;

    // One reusable local carries each clickable view from lookup, through the cast, to listener
    // wiring.
    View view;
    // Views that need only a reference, not clicks, are found and cast in one call. The
    // description string is what the thrown error names if the id is absent or the view has the
    // wrong type.
    target.mRlContentContainer = Utils.findRequiredViewAsType(source, R.id.rl_content_container, "field 'mRlContentContainer'", RelativeLayout.class);
    target.mTvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'mTvBadge'", TextView.class);
    // Clickable views that also have a field are first found untyped and then cast. The same View
    // object can then be kept for listener removal and also stored typed on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClick'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    viewIvSetting = view;
    // A debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap reaches onClick once. All seven listeners call the same
    // onClick, which must tell the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv_user_avatar, "field 'mSdvUserAvatar' and method 'onClick'");
    target.mSdvUserAvatar = Utils.castView(view, R.id.sdv_user_avatar, "field 'mSdvUserAvatar'", SimpleDraweeView.class);
    viewSdvUserAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onClick'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    viewTvUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_prefecture, "field 'mTvVipPrefecture' and method 'onClick'");
    target.mTvVipPrefecture = Utils.castView(view, R.id.tv_vip_prefecture, "field 'mTvVipPrefecture'", TextView.class);
    viewTvVipPrefecture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tips label is clickable only. It gets no fragment field, so it is reached solely through
    // viewTvVipPrefectureTips.
    view = Utils.findRequiredView(source, R.id.tv_vip_prefecture_tips, "method 'onClick'");
    viewTvVipPrefectureTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_reward, "field 'mTvInviteReward' and method 'onClick'");
    target.mTvInviteReward = Utils.castView(view, R.id.tv_invite_reward, "field 'mTvInviteReward'", TextView.class);
    viewTvInviteReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with the VIP tips label, this view exists on the binding only for its click.
    view = Utils.findRequiredView(source, R.id.tv_invite_reward_tips, "method 'onClick'");
    viewTvInviteRewardTips = view;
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
    MyInfoPartFragment target = this.target;
    // A binding is single-use. Once unbind has run, target is null, and a second call fails here
    // instead of touching already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be released. The fragment must not
    // use these fields after unbinding.
    target.mSdvUserAvatar = null;
    target.mIvSetting = null;
    target.mTvUserName = null;
    target.mTvVipPrefecture = null;
    target.mTvInviteReward = null;
    target.mRlContentContainer = null;
    target.mTvBadge = null;

    // Each anonymous listener captured target when it was created, so removing the listeners also
    // breaks the views' hold on the fragment.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewSdvUserAvatar.setOnClickListener(null);
    viewSdvUserAvatar = null;
    viewTvUserName.setOnClickListener(null);
    viewTvUserName = null;
    viewTvVipPrefecture.setOnClickListener(null);
    viewTvVipPrefecture = null;
    viewTvVipPrefectureTips.setOnClickListener(null);
    viewTvVipPrefectureTips = null;
    viewTvInviteReward.setOnClickListener(null);
    viewTvInviteReward = null;
    viewTvInviteRewardTips.setOnClickListener(null);
    viewTvInviteRewardTips = null;
  }
}
