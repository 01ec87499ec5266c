/*
 * Shows a merchant's avatar, name, fan and coupon counts and a follow button, and keeps them in
 * step with follow changes. The host passes the Merchant through setCouponInfo, either before or
 * after initView binds the views, and updateView runs at whichever point comes second. initView
 * subscribes to follow events and login events, and onDestroy releases both subscriptions.
 * Clicking the button runs followCoupon or unfollowCoupon, whose callbacks update the Merchant's
 * follow flag and fan count locally and then redraw through refreshStatus.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 优惠券详情页的优惠券关注Fragment
 */

public class SkuCouponPublisherFragment extends BaseFragment4 implements View.OnClickListener {

    private SimpleDraweeView avatarView;
    private TextView nameText;
    private TextView fansMsgText;
    private TextView followStatusText;
    /**
     * Shared by every callback. A follow value of 2 means followed, and unfollowCoupon stores 1.
     */
    private Merchant couponInfo;
    private Subscription couponSubscription;
    private Subscription loginSubscription;

    public static SkuCouponPublisherFragment newInstance() {
        return new SkuCouponPublisherFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sku_coupon_publisher;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initViews(view);
        // The follow-event subscription is registered only if the Merchant arrived before the
        // views were bound. A Merchant set later through setCouponInfo gets no such subscription.
        if (couponInfo != null) {
            updateView();
            couponSubscription = CouponFollowEvent.subscribe(new Action1<CouponFollowEvent>() {
                @Override
                public void call(CouponFollowEvent event) {
                    // Events for other merchants are ignored. A matching event copies its follow
                    // state and fan count, so changes made elsewhere also show here.
                    if (couponInfo.getId().equals(event.getProprietorId())) {
                        couponInfo.setFollow(event.getFollowState());
                        couponInfo.setFansCount(event.getFansCount());
                        refreshStatus();
                    }
                }
            });
        }
        loginSubscription = LoginEvent.subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                // The follow state can differ for the newly logged-in user, so it is fetched
                // again.
                if (couponInfo != null) {
                    loadFansCount();
                }
            }
        });
    }

    private void refreshStatus() {
        // Builds one line from the fan count and the published coupon count, separated by six
        // spaces.
        fansMsgText.setText(getString(R.string.fans_number, couponInfo.getFansCount())
                + "      " + getString(R.string.publish_coupon_count, couponInfo.getCouponCount()));
        // A value of 2 gives gray text with the followed label and background. Any other value,
        // such as 1 or 0, shows the orange not-follow label.
        if (couponInfo.getFollow() == 2) {
            followStatusText.setTextColor(0xff666666);
            followStatusText.setText(R.string.followed);
            followStatusText.setBackgroundResource(R.drawable.se_stdddddd_r2);
        } else {
            followStatusText.setTextColor(0xffff8200);
            SpannableStringBuilder followString = new SpannableStringBuilder(getString(R.string.not_follow));
            followStatusText.setText(followString);
            followStatusText.setBackgroundResource(R.drawable.se_stf48f19_r2);
        }
    }

    private void initViews(View view) {
        avatarView = (SimpleDraweeView) view.findViewById(R.id.sdv_referrer_avatar);
        avatarView.setOnClickListener(this);
        nameText = (TextView) view.findViewById(R.id.tv_referrer_name);
        fansMsgText = (TextView) view.findViewById(R.id.tv_referrer_msg);
        followStatusText = (TextView) view.findViewById(R.id.tv_follow_status);
        followStatusText.setOnClickListener(this);
    }

    /**
     * avatarView is null until initView has run; in that case the redraw is left to initView,
     * which checks couponInfo itself.
     */
    public void setCouponInfo(Merchant couponInfo) {
        this.couponInfo = couponInfo;
        if (avatarView != null) {
            updateView();
        }
    }

    private void updateView() {
        avatarView.setImageURI(CommonUtils.getImageUri(couponInfo.getAvatar()));
        nameText.setText(couponInfo.getName());
        refreshStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both event subscriptions so their callbacks stop updating this fragment after
        // it is destroyed.
        SubscriptionUtils.unsubscribeQuietly(couponSubscription);
        SubscriptionUtils.unsubscribeQuietly(loginSubscription);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sdv_referrer_avatar:
                // Opens the merchant page only when the host activity can start fragments;
                // otherwise the click does nothing.
                if (activity instanceof SupportActivity) {
                    ((SupportActivity) activity).startFragment(Navigator.forMerchant(couponInfo));
                }
                break;
            case R.id.tv_follow_status:
                // Login is checked before couponInfo, so a logged-out user is sent to the login
                // screen even when no merchant is set.
                if (!App.isLogin()) {
                    LoginActivity.launch(activity);
                    return;
                }
                if (couponInfo == null) {
                    return;
                }
                if (couponInfo.getFollow() == 2) {
                    unfollowCoupon();
                } else {
                    followCoupon();
                }
                break;
        }
    }

    private void followCoupon() {
        showLoading();

        FollowModel followModel = new FollowModel();
        // On success the response message is shown, the flag set to 2 and the fan count raised by
        // one locally without re-reading the server value. Each callback returns early once the
        // fragment is no longer added, so detached views are never touched.
        followModel.follow(couponInfo.getId(), new ResultObserver<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse result) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showError(result.getMsg());
                couponInfo.setFollow(2);
                couponInfo.setFansCount(couponInfo.getFansCount() + 1);
                refreshStatus();
            }
        });
    }

    private void unfollowCoupon() {
        showLoading();

        FollowModel followModel = new FollowModel();
        // Works like followCoupon, except that success stores 1 and lowers the fan count by one.
        followModel.unfollow(couponInfo.getId(), new ResultObserver<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse result) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showError(result.getMsg());
                couponInfo.setFollow(1);
                couponInfo.setFansCount(couponInfo.getFansCount() - 1);
                refreshStatus();
            }
        });
    }

    /**
     * Fetches only the follow flag and leaves the fan count as it was. On error it just hides the
     * loading indicator and shows no message.
     */
    private void loadFansCount() {
        showLoading();
        FollowModel model = new FollowModel();
        model.getFollowStatus(couponInfo.getId(), new ResultObserver<Integer>() {
            @Override
            public void onError(Throwable e) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
            }

            @Override
            public void onNext(Integer follow) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                couponInfo.setFollow(follow);
                refreshStatus();
            }
        });
    }

}
