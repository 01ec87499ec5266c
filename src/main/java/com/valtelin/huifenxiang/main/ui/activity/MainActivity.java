/*
 * Hosts the home screen: a single root MainFragment holding the tabs, plus the startup work around
 * it. On first creation it handles push-message extras and deep-link data from the launch intent.
 * onNewIntent repeats that for later intents and can also switch tabs. A connectivity receiver is
 * registered in onCreate and unregistered in onDestroy, and city selection opens when no city is
 * stored. Half a second after creation, doJob checks the login state to offer a one-time coupon
 * dialog, then initialises the link SDK, whose jump callback can show another one-time dialog.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.property.MyCouponsActivity;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.renvonor.deeplink.LinkSDK;
import com.renvonor.deeplink.in.OnGetInfoListener;
import com.tencent.bugly.beta.Beta;

import java.util.Map;

import unnamed.FeedbackApi;
import unnamed.ResultObserver;
import unnamed.NetworkChangedEvent;
import unnamed.MainFragment;
import unnamed.MessageListFragment;
import unnamed.StatusBarUtils;
import unnamed.MessageJumpHelper;
import unnamed.CenterDialog;
import unnamed.UriRouter;
import unnamed.UserServiceClient;
import unnamed.AppPreferences;
import unnamed.EventBus2;
import unnamed.ChatMessage;

public class MainActivity extends SupportActivity
{

    /**
     * Set in onCreate, either to the fragment restored by the fragment manager or to a new one;
     * selectTab forwards to it.
     */
    private MainFragment            mainFragment;
    private ConnectionChangeReceiver connectionChangeReceiver;

    /**
     * 启动首页
     */
    public static void launch(Activity context)
    {
        // Tab 0 is the default page; launchTab sends it as the "tab" extra.
        launchTab(context, 0);
    }

    /**
     * 启动首页,并且选择指定页面来展示
     */
    public static void launchTab(Activity context, int pos)
    {
        Intent intent = new Intent(context, MainActivity.class);
        // Only onNewIntent reads this extra; onCreate ignores it, so a fresh start shows the
        // fragment's own first tab.
        intent.putExtra("tab", pos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_fragment);

        // 检测是否已添加根Fragment,并添加
        mainFragment = findFragment(MainFragment.class);
        // After a recreation the restored root fragment is reused, so a second copy is not loaded
        // into fl_main_root.
        if (mainFragment == null)
        {
            mainFragment = new MainFragment();
            loadRootFragment(R.id.fl_main_root, mainFragment);
        }

        StatusBarUtils.apply(this);

        // 注册网络状态监听广播
        registerConnectionReceiver();

        //检查app升级
        Beta.checkUpgrade(false, false);

        // Only on a fresh start: after a recreation the same launch intent would otherwise open
        // its push message or route its data a second time.
        if (savedInstanceState == null)
        {
            //处理手机推动打开的消息，没有保存实例的情况
            handlePushIntent(getIntent());

            UriRouter.route(this, getIntent().getData());
        }

        //如果默认城市为空，则弹出城市选择界面
        if (TextUtils.isEmpty(App.getCity()))
        {
            openCitySelect();
        }

        // doJob runs 500 ms later on the UI thread through the decor view's handler, after
        // onCreate has returned.
        getWindow().getDecorView().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                doJob();
            }
        }, 500);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // -1 marks an intent without a tab extra, and only 0 and 1 reach selectTab; for example,
        // launchTab(ctx, 3) brings the activity forward without changing the tab.
        int tab = intent.getIntExtra("tab", -1);
        if (tab > -1 && tab < 2)
        {
            selectTab(tab);
        }

        //处理手机推动打开的消息
        handlePushIntent(intent);

        UriRouter.route(this, intent.getData());
    }

    /**
     * 处理推送的intent
     */
    private void handlePushIntent(Intent intent)
    {
        // A full message in the intent is used directly; only when it is absent is the "msgId"
        // extra fetched from the server, and with neither extra nothing happens.
        ChatMessage pushMsgBean = intent.getParcelableExtra("msgBean");
        if (pushMsgBean != null)
        {
            MessageJumpHelper.jumpByMessage(this, pushMsgBean);
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("msgId")))
        {
            loadPushMessage(intent.getStringExtra("msgId"));
        }

    }

    public void selectTab(int pos)
    {
        // Calls that arrive before onCreate has set the fragment are ignored.
        if (mainFragment != null)
        {
            mainFragment.setCurrentTab(pos);
        }
    }

    /**
     * 打开城市页面
     */
    private void openCitySelect()
    {
        CityActivity.launchForResult(this, 0x71);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with registerConnectionReceiver in onCreate; each instance registers one receiver
        // and removes it here.
        unregisterConnectionReceiver();
    }

    private void registerConnectionReceiver()
    {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionChangeReceiver = new ConnectionChangeReceiver();
        registerReceiver(connectionChangeReceiver, filter);
    }

    private void unregisterConnectionReceiver()
    {
        //解除广播接收器
        unregisterReceiver(connectionChangeReceiver);
    }

    private void loadPushMessage(String msgId)
    {
        FeedbackApi feedbackApi = new FeedbackApi();
        // The result arrives asynchronously, so the activity's lifecycle state is checked before
        // jumping; errors are dropped and nothing is shown.
        feedbackApi.getMessage(msgId, new ResultObserver()
        {
            @Override
            public void onNext(Object o)
            {
                showPushMessage((ChatMessage) o);
            }

            @Override
            public void onError(Throwable e)
            {

            }

            public void showPushMessage(final ChatMessage pushMsgBean)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                {
                    if (!isDestroyed())
                    {
                        MessageJumpHelper.jumpByMessage(MainActivity.this, pushMsgBean);
                    }
                    else
                    {
                        if (!isFinishing())
                        {
                            MessageJumpHelper.jumpByMessage(MainActivity.this, pushMsgBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives the system connectivity broadcast for as long as it is registered.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either value may be null; the event is posted only when at least one of them is
            // non-null and connected. For example, Wi-Fi connected with mobile null posts, while
            // both disconnected posts nothing.
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // 移动网络或WiFi已连接时发送网络变化事件
            if ((mobNetInfo == null || wifiNetInfo == null || mobNetInfo.isConnected() || wifiNetInfo.isConnected())
                    && ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())))
            {
                EventBus2.getDefault().post(new NetworkChangedEvent());
            }
        }
    }

    private void initLinkSdk()
    {
        LinkSDK.init(this, "YOUR_LINK_APP_ID", new OnGetInfoListener()
        {

            @Override
            public void onGetUserInfo(Map<String, String> map)
            {

            }

            @Override
            public void onGetJumpdest(Map<String, String> map)
            {
                // Only a jump destination whose "activity" entry equals "guangfapop" triggers the
                // dialog; a null map or any other value is ignored.
                if (map != null && "guangfapop".equals(map.get("activity")))
                {
                    showGuangfaDialog();
                }
            }
        });
    }

    private void showGuangfaDialog()
    {
        // Shown at most once while this flag stays unset; the flag is set right after show(),
        // whether or not the button is tapped.
        if (!AppPreferences.getInstance(this).hasShownGuangfa())
        {
            CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_unused_coupon, .85f);
            //弹出对话框
            TextView textView = (TextView) centerDialog.findViewById(R.id.tv_message_msg);
            textView.setText(R.string.dialog_guangfa_message);
            TextView tvBtn = (TextView) centerDialog.findViewById(R.id.tv_btn);
            tvBtn.setText(R.string.dialog_guangfa_btn);
            tvBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    startFragmentForResult(MessageListFragment.newInstance(1, null), 0x137);
                    centerDialog.dismiss();
                }
            });
            centerDialog.show();

            AppPreferences.getInstance(this).markGuangfaShown();
        }
    }

    private void doJob()
    {
        // The voucher check needs a login token, but the link SDK is initialised in every case.
        if (App.isLogin())
        {
            if (!AppPreferences.getInstance(this).isShowCouponDialog())
            {
                UserServiceClient userServiceClient = new UserServiceClient();
                userServiceClient.getVoucherCount(App.getToken(), new ResultObserver()
                {
                    @Override
                    public void onNext(Object o)
                    {
                        final Integer couponCount = (Integer) o;
                        // Only a positive count shows the dialog; at zero the shown flag stays
                        // unset, so the request repeats on the next creation.
                        if (couponCount > 0)
                        {
                            showCouponDialog(couponCount);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }
                });
            }
        }
        initLinkSdk();
    }

    public void showCouponDialog(int couponCount)
    {
        final CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_unused_coupon, .85f);
        //弹出对话框
        TextView textView = (TextView) centerDialog.findViewById(R.id.tv_message_msg);
        // The count fills the placeholder of coupon_count_msg as text; for example, 3 becomes "3".
        String str = getResources().getString(R.string.coupon_count_msg, String.valueOf(couponCount));
        textView.setText(str);
        TextView tvBtn = (TextView) centerDialog.findViewById(R.id.tv_btn);
        tvBtn.setOnClickListener(new View.OnClickListener()
        {


            @Override
            public void onClick(View view)
            {
                MyCouponsActivity.start(MainActivity.this);
                centerDialog.dismiss();
            }
        });
        centerDialog.show();
        // The flag is set as soon as the dialog appears, so doJob skips the voucher request on
        // later starts even if the coupons are never opened.
        AppPreferences.peekInstance().setShowCouponDialog(true);
    }
}
