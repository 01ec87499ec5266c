/*
 * Shows a splash ad with a countdown, then forwards to MainActivity by reusing the launch intent,
 * so its extras carry over. The ad comes from ScreenSizeSync's getRepository. Its local image is
 * shown when it has an image path; otherwise a default background is shown. A handler counts down
 * once per second from 3 and opens main at 0. Tapping the countdown skips straight to main, while
 * tapping the image opens main and then a web page for the ad link.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.BaseActivity;
import com.valtelin.huifenxiang.base.activity.WebActivity;

import unnamed.AdInfo;
import unnamed.ScreenSizeSync;
import unnamed.StatusBarUtils;

public class InitAdActivity extends BaseActivity {

    @BindView(R.id.sdv_splash) SimpleDraweeView mSdvSplash;
    @BindView(R.id.tv_count_down) TextView mTvCountDown;

    private int countDown;

    private AdInfo splashAd;

    /**
     * Each message 1 takes one off the count and shows the remaining seconds. Starting from 3, the
     * ticks show 2, 1 and 0, and goToMain runs about three seconds after the first post.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                countDown--;
                mTvCountDown.setText(getString(R.string.skip_time, countDown));
                if (countDown == 0) goToMain();
                else sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);

        setupViews();
    }

    private void setupViews() {
        StatusBarUtils.setTransparentStatusBar(this);
        ScreenSizeSync settingsManager = ScreenSizeSync.getInstance();
        splashAd = settingsManager.getRepository();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTvCountDown.getLayoutParams();
            // The countdown is pushed down by the status bar height so that it sits below the bar.
            // The margin is changed in place, so requestLayout is called to apply it.
            params.topMargin += StatusBarUtils.getStatusBarHeight();
            mTvCountDown.requestLayout();
        }

        // setClass retargets the incoming intent itself, so MainActivity receives the same action
        // and extras.
        mIntent = getIntent().setClass(this, MainActivity.class);

        showSplashImage();
        mTvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
        mSdvSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Main is started before WebActivity, so the web page ends up on top and pressing
                // back from it lands on main.
                startActivity(mIntent);
                if (splashAd != null) {
                    WebActivity.start(InitAdActivity.this, splashAd.getLink(), "");
                }
                finish();
            }
        });
    }

    /**
     * 显示闪图
     */
    private void showSplashImage() {
        // countDown starts at 0 as a field default, so the first call sets it to 3.
        if (countDown == 0) countDown = 3;
        if (splashAd != null && !TextUtils.isEmpty(splashAd.getImagePath())) {
            mSdvSplash.setImageURI("file://" + splashAd.getImagePath());
        } else {
            mSdvSplash.setBackgroundResource(R.drawable.bg_splash);
        }
        countDownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * 跳转到主页面
     */
    private void goToMain() {
        startActivity(mIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownHandler != null) {
            // Removing the pending tick stops the handler from calling goToMain after this screen
            // is destroyed.
            if (countDownHandler.hasMessages(1)) countDownHandler.removeMessages(1);
            countDownHandler = null;
        }
    }
}
