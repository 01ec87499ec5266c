/*
 * Shows the launch screen and decides where the app goes next. After the first layout pass it
 * syncs user info, loads the stored ad info and reads the intent's message id or push message. On
 * Android 6 and later it may first ask for the phone-state permission. Then it shows the ad
 * screen, the city picker or the main screen after a short delay. It forwards the message id, push
 * message and data URI to the ad or main screen. Back presses are swallowed, so the user cannot
 * leave during this hand-off.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;

import unnamed.AdInfo;
import unnamed.AppStartupManager;
import unnamed.ChatMessage;
import unnamed.ConfigManager;
import unnamed.FeedbackApi;
import unnamed.ResultObserver;
import unnamed.ScreenSizeSync;
import unnamed.StatusBarUtils;

/**
 * 启动画面
 */
public class SplashActivity extends Activity {
    private String msgId;
    private ChatMessage pushMsg;
    private AdInfo adInfo;

    /**
     * NEW_TASK with CLEAR_TASK starts the splash in a fresh task that replaces any existing one,
     * and it also lets non-activity contexts call this.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void showWithMsgId(Context context, String msgId) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (!TextUtils.isEmpty(msgId)) {
            intent.putExtra("msgId", msgId);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void showWithPushMsg(Context context, ChatMessage pushMsg) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (pushMsg != null) {
            intent.putExtra("msgBean", pushMsg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        // Posting to the decor view defers the startup work to a later turn of the main thread,
        // after onCreate has returned.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                final ScreenSizeSync settingsManager =
                        ScreenSizeSync.getInstance();
                AppStartupManager.getInstance(App.getContext())
                        .syncUserInfo();
                adInfo = settingsManager.getRepository();
                // adInfo and the intent's message are read first because checkAndNavigate uses
                // them: adInfo chooses between the ad and the plain delayed path, and the ad
                // screen is handed msgId and pushMsg.
                readIntentData();
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermission();
                } else {
                    checkAndNavigate();
                }
                // These two calls run after navigation has been scheduled or started.
                ConfigManager.getInstance();

                ScreenSizeSync.getInstance().sync();
            }
        });
    }

    private void readIntentData() {
        Intent intent = getIntent();
        // A data URI means a link launch: msgId comes from its query, and the message is fetched.
        // Navigation does not wait for that fetch, so pushMsg is forwarded only if it has arrived
        // first.
        if (intent.getData() == null) {
            msgId = getIntent().getStringExtra("msgId");
            pushMsg = getIntent().getParcelableExtra("msgBean");
        } else {
            msgId = intent.getData().
                    getQueryParameter("msgId");
            if (!TextUtils.isEmpty(msgId)) {
                fetchPushMsg(msgId);
            }
        }
    }

    private void requestPermission() {
        if (ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            // When the system asks for a rationale, the request is skipped and startup goes on
            // without the permission.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat
                        .requestPermissions(this,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                1);
            } else {
                checkAndNavigate();
            }
        } else {
            checkAndNavigate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request above; both a grant and a denial lead to the delayed path.
        if (requestCode == 1) {
            delayedNavigate();
        }
    }

    private void checkAndNavigate() {
        // The ad path needs a chosen city and stored ad info, and navigateToAd also checks that
        // the ad is valid.
        if (TextUtils.isEmpty(App.getCity()) || adInfo == null) {
            delayedNavigate();
        } else {
            navigateToAd();
        }
    }

    private void delayedNavigate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The city is checked again when the delay ends; with none set, the picker opens
                // for result 113, handled in onActivityResult.
                if (TextUtils.isEmpty(App.getCity())) {
                    CityActivity.launchForResult(SplashActivity.this, 113);
                } else {
                    navigateToMain();
                }
            }
        }, ConfigManager.getInstance().isNewUser() ? 1200 : 300);
    }

    private void navigateToAd() {
        if (adInfo != null && adInfo.isValid()) {
            Intent intent = new Intent(this, InitAdActivity.class);
            if (!TextUtils.isEmpty(msgId)) {
                intent.putExtra("msgId", msgId);
            }
            if (pushMsg != null) {
                intent.putExtra("msgBean", pushMsg);
            }
            // Passes the launch URI through so the next screen sees the same link.
            intent.setData(getIntent().getData());
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
        } else {
            delayedNavigate();
        }
    }


    private void fetchPushMsg(String msgId) {
        new FeedbackApi().getPushMessage(msgId, new ResultObserver<ChatMessage>() {
            @Override
            public void onNext(ChatMessage data) {
                setPushMsg(data);
            }

            @Override
            public void onError(Throwable ex) {
            }

            public void setPushMsg(ChatMessage pushMsg) {
                SplashActivity.this.pushMsg = pushMsg;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 113) {
            // The main screen opens only if a city was confirmed; any other result closes the app.
            if (resultCode == RESULT_OK) {
                navigateToMain();
            } else {
                finish();
            }
        }
    }

    private void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(msgId)) {
            intent.putExtra("msgId", msgId);
        }
        if (pushMsg != null) {
            intent.putExtra("msgBean", pushMsg);
        }
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true and is consumed; other keys go to the default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK) ? true : super.onKeyDown(keyCode, event);
    }
}
