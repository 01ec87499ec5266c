/*
 * Entry screen for the shareholder welfare area. It first requires login, then picks content based
 * on a per-account proprietor flag cached in AppPreferences. When the flag is set, it shows the
 * home fragment at once and refreshes the status silently in the background. Otherwise it shows a
 * progress StatusView while it fetches the apply status, then chooses a fragment. A status of 2 is
 * stored as the proprietor flag. An event-bus event with status 1 closes the screen, and that
 * subscription is released in onDestroy.
 */
package com.valtelin.huifenxiang.user.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.common.ui.view.StatusView;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import rx.functions.Action1;
import unnamed.EventBus;
import unnamed.ResultObserver;
import unnamed.SubscriptionUtils;
import rx.Subscription;
import unnamed.WelfareClubFragment;
import unnamed.WelfareRepository;
import unnamed.StatusBarUtils;
import unnamed.SessionManager;
import unnamed.WelfareClubApplyBean;
import unnamed.CommonUtils;
import unnamed.AppPreferences;

/**
 * 股东福利控制入口
 */
public class WelfareClubActivity extends SupportActivity {

    private StatusView statusView;
    private FrameLayout rootLayout;
    private SessionManager mSessionManager;
    private AppPreferences statusCache;
    /**
     * Last status returned by the server; it stays 0 until a check succeeds.
     */
    private int welfareStatus = 0;
    private Subscription busSubscription;

    public static void show(Context context) {
        Intent intent = new Intent(context, WelfareClubActivity.class);
        // NEW_TASK lets callers start this screen from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_club);
        StatusBarUtils.setTransparent(this);
        statusView = (StatusView) findViewById(R.id.status_view);
        rootLayout = (FrameLayout) findViewById(R.id.fl_main_root);

        // The reload action after an error simply runs the status check again.
        statusView.setStatusEventListener(new StatusView.StatusEventListener() {
            @Override
            public void onReload() {
                loadApplyStatus();
            }
        });
        busSubscription = EventBus.subscribe(new Action1<EventBus>() {
            @Override
            public void call(EventBus eventBus) {
                onEvent(eventBus);
            }

            public void onEvent(EventBus event) {
                if (1 == event.getStatus()) {
                    WelfareClubActivity.this.finish();
                }
            }
        });
        statusCache = AppPreferences.peekInstance();
        mSessionManager = SessionManager.getInstance();
        // Without a login the content waits for the result of LoginActivity, which
        // onActivityResult handles.
        if (App.isLogin()) {
            showWelfareContent();
        } else {
            LoginActivity.startForResult(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled here. RESULT_OK shows the content, and any other result
        // closes the screen.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                showWelfareContent();
            } else {
                finish();
            }
        }
    }

    private void showWelfareContent() {
        // A cached proprietor flag lets returning proprietors skip the network wait; refreshStatus
        // then only updates the cache for the next visit.
        if (statusCache.isProprieter(mSessionManager.getAccount())) {
            rootLayout.removeAllViews();
            loadRootFragment(R.id.fl_main_root, WelfareHomeFragment.newInstance());
            refreshStatus();
        } else {
            loadApplyStatus();
        }
    }

    private void loadApplyStatus() {
        statusView.setVisibility(View.VISIBLE);
        statusView.showProgress();
        WelfareRepository clubRepository = new WelfareRepository();
        clubRepository.checkApplyStatus(new ResultObserver<WelfareClubApplyBean>() {
            @Override
            public void onNext(WelfareClubApplyBean welfareClubApplyBean) {
                onStatusLoaded(welfareClubApplyBean);
            }

            @Override
            public void onError(Throwable e) {
                // The isFinishing check keeps the error view and toast from touching a screen that
                // is closing.
                if (!isFinishing()) {
                    statusView.showError();
                    CommonUtils.showToast(WelfareClubActivity.this.getApplicationContext(), e.getMessage());
                }
            }

            public void onStatusLoaded(WelfareClubApplyBean clubApplyBean) {
                welfareStatus = clubApplyBean.getStatus();
                // The cache is written even when the screen is finishing, so the next visit still
                // gets the new flag.
                statusCache.setProprieter(mSessionManager.getAccount(), welfareStatus == 2);
                if (!isFinishing()) {
                    showStatusPage(welfareStatus, clubApplyBean.getProtocolUrl());
                }
            }
        });
    }

    private void refreshStatus() {
        WelfareRepository clubRepository = new WelfareRepository();
        clubRepository.checkApplyStatus(new ResultObserver<WelfareClubApplyBean>() {
            @Override
            public void onNext(WelfareClubApplyBean welfareClubApplyBean) {
                onStatusLoaded(welfareClubApplyBean);
            }

            // Failures are ignored here, so the cached flag keeps its previous value.
            @Override
            public void onError(Throwable e) {

            }

            public void onStatusLoaded(WelfareClubApplyBean clubApplyBean) {
                welfareStatus = clubApplyBean.getStatus();
                statusCache.setProprieter(mSessionManager.getAccount(), welfareStatus == 2);
            }
        });
    }


    /**
     * For example, sts 2 loads WelfareHomeFragment, while 0, 1 and any other value load
     * WelfareClubFragment with the status and protocol URL.
     */
    private void showStatusPage(int sts, String protocolUrl) {
        rootLayout.removeAllViews();
        switch (sts) {
            case 0:
                loadRootFragment(R.id.fl_main_root, WelfareClubFragment.newInstance(sts, protocolUrl));
                break;
            case 1:
                loadRootFragment(R.id.fl_main_root, WelfareClubFragment.newInstance(sts, protocolUrl));
                break;
            case 2:
                loadRootFragment(R.id.fl_main_root, WelfareHomeFragment.newInstance());
                break;
            default:
                loadRootFragment(R.id.fl_main_root, WelfareClubFragment.newInstance(sts, protocolUrl));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quietly unsubscribes so the bus callback cannot call finish on a destroyed activity.
        SubscriptionUtils.unsubscribeQuietly(busSubscription);
    }
}
