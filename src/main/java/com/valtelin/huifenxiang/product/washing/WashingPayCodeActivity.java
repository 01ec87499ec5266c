/*
 * Shows an order's payment code in a dialog-sized window with a live validity countdown, and
 * reloads when the code runs out. onStart asks the presenter to load, and the result arrives in
 * setPresenter as an object carrying a remark, the code and expireIn seconds. bindPayCode splits
 * those seconds into minutes and seconds and starts a one-second CountDownTimer that rewrites the
 * time text. The lifecycle callbacks and the timer share canRefresh and isStopped, so an automatic
 * reload happens only after expiry and only while the screen is visible. The refresh button forces
 * a reload, and showLoading9 posts CodeUsedEvent and closes the screen.
 */
package com.valtelin.huifenxiang.product.washing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpActivity;

import unnamed.CodeUsedEvent;
import unnamed.EventBus2;
import unnamed.CommonUtils;
import unnamed.ProfilePresenter;
import unnamed.SettingsContract;
import unnamed.SettingsPresenter;

public class WashingPayCodeActivity extends MvpActivity<ProfilePresenter> implements SettingsContract.View2 {
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.tv_code) TextView mTvCode;
    @BindView(R.id.tv_remark) TextView mTvRemark;
    @BindView(R.id.ll_refresh) View mLlRefresh;
    @BindView(R.id.iv_refresh) ImageView mIvRefresh;

    /**
     * Read from the "orderno" extra and returned through getPhone.
     */
    private String orderNo;
    private String title;
    private CountDownTimer countDownTimer;
    private Animation rotateAnimation;
    /**
     * True until a countdown starts and again once it reaches zero; onStart reloads only while it
     * is true, so coming back to the screen while the code is still valid keeps that code.
     */
    private boolean canRefresh = true;
    /**
     * True between onStop and onStart; if the timer finishes in that window, the reload waits for
     * the next onStart.
     */
    private boolean isStopped = false;
    /**
     * Remaining validity as minutes and seconds, counted down by the timer itself rather than
     * computed from its millisUntilFinished.
     */
    private int seconds;
    private int minutes;

    /**
     * Both extras must be non-empty, or onCreate closes the screen.
     */
    public static void start(Activity activity, String orderNo, String title) {
        Intent intent = new Intent(activity, WashingPayCodeActivity.class);
        intent.putExtra("orderno", orderNo);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_washing_pay_code);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window takes 85% of the screen width, e.g. 918 px on a 1080 px screen, with its
        // height following the content and centred.
        layoutParams.width = (int) (0.85f * CommonUtils.getScreenWidth(this));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        orderNo = getIntent().getStringExtra("orderno");
        title = getIntent().getStringExtra("title");

        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(title)) {
            finish();
        }

        mTvTitle.setText(title);
        mTvTime.setText(getResources().getString(R.string.washing_code_validity, 0, 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
        if(canRefresh) {
            presenter.loadUserInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    public void initViews() {
        presenter = new ProfilePresenter();
    }

    @OnClick(R.id.ll_refresh)
    public void onClick() {
        // Masks the code and zeroes the time, then cancels the running timer so its onFinish
        // cannot start a second load alongside this one.
        mTvCode.setText("*** ***");
        mTvTime.setText(getResources().getString(R.string.washing_code_validity, 0, 0));
        release();
        presenter.loadUserInfo();
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        mLlRefresh.setEnabled(enabled);
        // A disabled button marks a load in progress, so the refresh icon spins; the animation is
        // loaded once and reused.
        if(!enabled) {
            if(rotateAnimation == null) {
                rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_1000);
            }
            mIvRefresh.startAnimation(rotateAnimation);
        }
        else {
            mIvRefresh.clearAnimation();
        }
    }

    @Override
    public void setPresenter(SettingsPresenter presenter) {
        bindPayCode(presenter);
    }

    @Override
    public void showMessage(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void showLoading9() {
        // Posted on the EventBus2 default instance before the screen closes.
        EventBus2.getDefault().post(new CodeUsedEvent());
        finish();
    }

    @Override
    public String getPhone() {
        return orderNo;
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep ticking into a destroyed activity.
        release();
    }

    private void release() {
        cancelCountDown();
    }

    private void bindPayCode(SettingsPresenter presenter) {
        mTvRemark.setText("*" + presenter.retmsg);
        mTvCode.setText(presenter.payCode);
        // For example, an expireIn of 125 gives minutes 2 and seconds 5.
        seconds = presenter.expireIn % 60;
        minutes = presenter.expireIn / 60;
        startCountDown(presenter.expireIn);
    }

    private void startCountDown(final int totalSeconds) {
        // Any earlier timer is cancelled first so that two timers never decrement the same fields.
        cancelCountDown();
        updateTimeText();
        canRefresh = false;
        // The duration is in milliseconds with one-second ticks; the long multiplier keeps the
        // product from overflowing int.
        countDownTimer = new CountDownTimer(totalSeconds * 1000L, 1000L) {

            @Override
            public void onTick(long l) {
                // Borrow trace: from 2 min 0 s, seconds becomes -1, so it wraps to 59 and minutes
                // drops to 1. At 0 min -1 s, minutes would go negative, so both are clamped to 0
                // and refresh is allowed again.
                seconds--;
                if(seconds < 0) {
                    seconds = 59;
                    minutes--;
                    if(minutes < 0) {
                        minutes = 0;
                        seconds = 0;
                        canRefresh = true;
                    }
                }
                updateTimeText();
            }

            @Override
            public void onFinish() {
                // Forces 0:00 even if the ticks fell short and hides the expired code. It then
                // reloads at once unless the screen is stopped; in that case onStart reloads,
                // because canRefresh is now true.
                seconds = 0;
                minutes = 0;
                updateTimeText();
                canRefresh = true;
                mTvCode.setText("*** ***");
                if(!isStopped) {
                    presenter.loadUserInfo();
                }
            }
        };
        countDownTimer.start();
    }

    private void updateTimeText() {
        // With whole minutes left, the minutes-and-seconds string is used; under a minute only
        // seconds are shown, e.g. 0 min 42 s uses the seconds string.
        if(minutes > 0) {
            mTvTime.setText(getResources().getString(R.string.washing_code_validity, minutes, seconds));
        }
        else {
            mTvTime.setText(getResources().getString(R.string.washing_code_validity_second, seconds));
        }
    }

    private void cancelCountDown() {
        // There is nothing to cancel before the first countdown starts.
        if(countDownTimer != null) countDownTimer.cancel();
    }
}
