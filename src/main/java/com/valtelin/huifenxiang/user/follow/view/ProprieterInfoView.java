/*
 * Compound view showing a merchant's avatar, name, coupon count, fan count and a follow toggle.
 * setData must run before any tap or state update, because all of them read profile. A tap only
 * asks the OnFollowListener to follow or unfollow. The view changes when the caller reports the
 * result through onFollowed, onUnfollowed or updateFollowState, which update the Merchant, redraw
 * the button and post a CouponFollowEvent with the id, state and fan count.
 */
package com.valtelin.huifenxiang.user.follow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import unnamed.CommonUtils;
import unnamed.CouponFollowEvent;
import unnamed.Merchant;

/**
 * 优惠券业主信息
 */
public class ProprieterInfoView extends RelativeLayout {

    private SimpleDraweeView avatarView;
    private TextView followButton;
    private TextView publishCountView;
    private TextView fansCountView;
    private OnFollowListener followListener;
    private Merchant profile;
    private TextView mTvName;

    public ProprieterInfoView(Context context) {
        // Each constructor funnels into the three-argument one, where inflation and view lookup
        // happen.
        this(context, null);
    }

    public ProprieterInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProprieterInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this RelativeLayout as it inflates, so the findViewById calls
        // below find its children.
        LayoutInflater.from(context).inflate(R.layout.merge_proprieter_info, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding of 15dp horizontally and 17dp vertically, converted to pixels for this device.
        setPadding(CommonUtils.dpToPx(context, 15), CommonUtils.dpToPx(context, 17), CommonUtils.dpToPx(context, 15), CommonUtils.dpToPx(context, 17));
        avatarView = (SimpleDraweeView) findViewById(R.id.sdv_avatar);
        followButton = (TextView) findViewById(R.id.tv_follow);
        mTvName = (TextView) findViewById(R.id.tv_name);
        fansCountView = (TextView) findViewById(R.id.tv_fans);
        publishCountView = (TextView) findViewById(R.id.tv_publish_count);

        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing. With a listener but no setData yet, profile
                // is null and the tap throws.
                if (followListener != null) {
                    // 2 = already followed
                    if (profile.getFollow() == 2) {
                        followListener.unfollow(profile.getId());
                    } else {
                        followListener.follow(profile.getId());
                    }
                }
            }
        });
    }

    /**
     * Keeps a reference to bean rather than a copy, so later follow and fan updates change the
     * caller's Merchant object too.
     */
    public void setData(Merchant bean) {
        profile = bean;
        avatarView.setImageURI(CommonUtils.toUri(profile.getAvatar()));
        mTvName.setText(profile.getName());
        publishCountView.setText(getContext().getResources().getString(R.string.publish_coupon_count, profile.getCouponCount()));
        fansCountView.setText(getContext().getResources().getString(R.string.fans_number, profile.getFansCount()));
        refreshFollowButton();
    }

    private void refreshFollowButton() {
        // Only the value 2 shows the followed text, colors and background; any other value,
        // including the 1 set by onUnfollowed, shows the not-followed style.
        if (2 == profile.getFollow()) {
            followButton.setText(R.string.followed);
            followButton.setTextColor(0xff666666);
            followButton.setBackgroundResource(R.drawable.se_stdddddd_r2);
        } else {
            followButton.setText(R.string.not_follow);
            followButton.setTextColor(0xffff8200);
            followButton.setBackgroundResource(R.drawable.se_stf48f19_r2);
        }
    }

    /**
     * Changes only the follow state; the fan count and its text are left as they were, though the
     * event still carries the count.
     */
    public void updateFollowState(int follow) {
        profile.setFollow(follow);
        refreshFollowButton();
        CouponFollowEvent.post(profile.getId(), profile.getFollow(), profile.getFansCount());
    }

    public void onFollowed() {
        profile.setFollow(2);
        // Example: a fan count of 10 becomes 11 and the fans text is redrawn. onUnfollowed does
        // the reverse, with no lower bound on the count.
        profile.setFansCount(profile.getFansCount() + 1);
        refreshFollowButton();
        fansCountView.setText(getContext().getResources().getString(R.string.fans_number, profile.getFansCount()));
        // Posted after local state changes, so receivers get the new state and count.
        CouponFollowEvent.post(profile.getId(), profile.getFollow(), profile.getFansCount());
    }

    public void onUnfollowed() {
        profile.setFollow(1);
        profile.setFansCount(profile.getFansCount() - 1);
        refreshFollowButton();
        fansCountView.setText(getContext().getResources().getString(R.string.fans_number, profile.getFansCount()));
        CouponFollowEvent.post(profile.getId(), profile.getFollow(), profile.getFansCount());
    }

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        followListener = onFollowListener;
    }

    /**
     * Implemented by the host; it receives the merchant id and is expected to report the outcome
     * back through onFollowed or onUnfollowed.
     */
    public interface OnFollowListener {
        void follow(String id);

        void unfollow(String id);
    }
}
