/*
 * Shows the user's name and avatar, the VIP figure and the invite-reward amount, and sends taps to
 * the settings, profile, membership-card or invite-share screens. Two event subscriptions opened
 * in initView keep the avatar and nickname current, and onDestroy releases them. updateView picks
 * the logged-in or logged-out look from App.isLogin(). Taps that need a session start
 * LoginActivity with a request code, and onActivityResult resumes only the share and
 * membership-card actions after a RESULT_OK login.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.member.MyMembershipCardActivity;
import com.valtelin.huifenxiang.main.ui.activity.SettingsActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.valtelin.huifenxiang.user.invite.InviteCodeShareActivity;

import rx.functions.Action1;
import unnamed.AppPreferences;
import unnamed.BaseFragment;
import unnamed.CommonUtils;
import unnamed.CustomerBean;
import unnamed.JumpRouter;
import unnamed.PageNavigator;
import unnamed.SessionManager;
import unnamed.StatusBarUtils;
import rx.Subscription;
import unnamed.SubscriptionUtils;
import unnamed.UpdateNickNameEvent;
import unnamed.UserAvatar;

public class MyInfoPartFragment extends BaseFragment {
    @BindView(R.id.sdv_user_avatar)
    SimpleDraweeView mSdvUserAvatar;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_vip_prefecture)
    TextView mTvVipPrefecture;
    @BindView(R.id.tv_invite_reward)
    TextView mTvInviteReward;
    @BindView(R.id.rl_content_container)
    RelativeLayout mRlContentContainer;
    Unbinder unbinder;
    @BindView(R.id.tv_badge)
    TextView mTvBadge;
    /**
     * Both subscriptions are assigned in initView and kept only so onDestroy can unsubscribe them;
     * otherwise the callbacks would keep writing to views of a destroyed fragment.
     */
    private Subscription avatarSubscription;
    private Subscription nicknameSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_info_part;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // Binding must come first, because the margin change and both event callbacks below use
        // the bound views.
        unbinder = ButterKnife.bind(this,rootView);

        // On API 21 and above the settings icon's top margin grows by the status-bar height; since
        // it adds to the current margin, running initView twice on the same view would add the
        // height twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvSetting.getLayoutParams();
            lp.topMargin += StatusBarUtils.getStatusBarHeight();
            mIvSetting.setLayoutParams(lp);
        }

        // Action1 is used raw, so call casts the event itself; an object of any other type would
        // throw ClassCastException.
        avatarSubscription = UserAvatar.subscribeAvatar(new Action1() {
            @Override
            public void call(Object o) {
                updateAvatar((UserAvatar) o);
            }

            public void updateAvatar(UserAvatar updateAvatarEvent) {
                mSdvUserAvatar.setImageURI(updateAvatarEvent.getAvatar());
            }
        });
        // Nickname changes arrive the same way as avatar changes and replace only the name text.
        nicknameSubscription = UpdateNickNameEvent.subscribeNickName(new Action1() {
            @Override
            public void call(Object o) {
                updateNickName((UpdateNickNameEvent) o);
            }

            public void updateNickName(UpdateNickNameEvent updateNickNameEvent) {
                mTvUserName.setText(updateNickNameEvent.getNickName());
            }
        });
    }

    /**
     * Shared by both the logged-out and logged-in states, so the name and avatar are always
     * updated together.
     */
    private void updateUserInfo(String name, Uri avatarUrl) {
        mTvUserName.setText(name);
        mSdvUserAvatar.setImageURI(avatarUrl);
    }

    public void updateView() {
        if (!App.isLogin()) {
            showLoggedOut();
        } else {
            showLoggedIn();
        }
    }

    /**
     * The avatar and the name open the same target, and each "tips" label acts like the label it
     * sits beside.
     */
    @OnClick({R.id.iv_setting, R.id.sdv_user_avatar, R.id.tv_user_name, R.id.tv_vip_prefecture, R.id.tv_vip_prefecture_tips, R.id.tv_invite_reward, R.id.tv_invite_reward_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                SettingsActivity.show(activity);
                break;
            case R.id.sdv_user_avatar:
            case R.id.tv_user_name:
                openProfile();
                break;
            case R.id.tv_invite_reward:
            case R.id.tv_invite_reward_tips:
                share();
                break;
            case R.id.tv_vip_prefecture:
            case R.id.tv_vip_prefecture_tips:
                openMembershipCard();
                break;
        }
    }

    private void openMembershipCard() {
        if (App.isLogin())
            MyMembershipCardActivity.show(getActivity());
        else {
            // The request code tells onActivityResult which action to resume once login returns.
            LoginActivity.startFromFragmentWithCode((Fragment) this, REQ_CODE_MEMBERSHIP_CARD);
        }
    }

    public void share() {
        if (App.isLogin()) {
            // Clearing this flag makes a later updateInviteInfo hide the badge, so the badge stays
            // off after the invite screen has been opened once.
            AppPreferences.getInstance(activity).setNotOnClickInvite(false);

            InviteCodeShareActivity.start(activity);
        } else {
            LoginActivity.startFromFragmentWithCode((Fragment) MyInfoPartFragment.this, REQ_CODE_SHARE);
        }
    }

    private void openProfile() {
        if (App.isLogin())
            PageNavigator.openScreen6(getContext());
        else
            LoginActivity.startFromFragmentWithCode((Fragment) MyInfoPartFragment.this, REQ_CODE_PROFILE);
    }

    /**
     * Each code marks one login-gated action: 211 profile, 212 share, 213 membership card.
     */
    private static final int REQ_CODE_SHARE = 212;
    private static final int REQ_CODE_PROFILE = 211;
    private static final int REQ_CODE_MEMBERSHIP_CARD = 213;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled login does nothing, and REQ_CODE_PROFILE has no case here, so after logging
        // in from the avatar the user stays on this screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_SHARE:
                    share();
                    break;
                case REQ_CODE_MEMBERSHIP_CARD:
                    openMembershipCard();
                    break;
            }
        }
    }

    public void showLoggedOut() {
        // Uri.EMPTY clears the avatar image, and "-" replaces the VIP figure.
        updateUserInfo(getString(R.string.click_to_login), Uri.EMPTY);
        mTvVipPrefecture.setText("-");

    }


    public void showLoggedIn() {
        CustomerBean custBean = SessionManager.getInstance(activity).getUser();
        // The login state is checked again because this method is public and may be called
        // directly, not only through updateView.
        if (App.isLogin()) {
            updateUserInfo(custBean.getNickName(), CommonUtils.parseUri(custBean
                    .getAvatarUrl()));
        }
    }

    public void updateInviteInfo(String invitationaward, String membernumber) {

        // A null or empty reward leaves both the badge and the reward text as they were, while the
        // VIP figure below is written in every case.
        if (!TextUtils.isEmpty(invitationaward)) {
            //邀请有礼 提示信息
            mTvBadge.setVisibility(AppPreferences.getInstance(activity).isNotOnClickInvite() ? View.VISIBLE : View.GONE);

            //邀请有礼 下方信息
            mTvInviteReward.setText(CommonUtils.formatAmount(invitationaward) + "元");
        }

        //vip专区信息
        mTvVipPrefecture.setText(membernumber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions are released before the views are unbound, so no callback can reach
        // an unbound view.
        SubscriptionUtils.unsubscribeQuietly(avatarSubscription);
        SubscriptionUtils.unsubscribeQuietly(nicknameSubscription);
        unbinder.unbind();
    }
}
