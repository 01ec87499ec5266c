/*
 * Starts the app's process and holds its shared session and location state as static fields, so
 * any class can read them through the static getters. onBaseContextAttached installs multidex and
 * the Tinker hook. onCreate then runs init only in the main process. init loads the saved token
 * and city, then sets up images, the re-login event, activity counting, crash reporting and
 * analytics on the calling thread. Push, location and the X5 web core are started on a background
 * thread. The Baidu location listener fills in the latitude, longitude and city when a usable fix
 * arrives.
 */
package com.valtelin.huifenxiang;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.commonsdk.UMConfigure;

import java.math.BigDecimal;

import unnamed.Logger2;
import rx.functions.Action1;
import unnamed.CustomerBean;
import unnamed.EventBus2;
import unnamed.ReLoginEvent;
import unnamed.RomUtils;
import unnamed.SessionManager;
import okhttp3.OkHttpClient;
import unnamed.PageTracker;
import unnamed.PackageHelper;
import unnamed.LocationOptionFactory;
import unnamed.LogConfig;
import unnamed.AppPreferences;

public class App extends DefaultApplicationLike {
    /**
     * These statics are written once onCreate has run. Before that, or in a process other than the
     * main one, they stay null, 0 or false.
     */
    private static Context sContext;
    private static String sToken;
    private static String sCityId;
    private static String sCity;
    private static int sActivityCount;
    private static boolean sIsMIUI;

    private static String sLocationCity;
    private static String sLat;
    private static String sLon;

    /* <百度地图服务> */
    public static BDLocationListener sBDLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            // Runs on every location callback and overwrites the last good fix. A rejected fix
            // keeps the previous values.
            Logger2.d("app", "location result:" + bdLocation.getLocationDescribe());
            // skip error location types (62, 63, 67, 162..167) and unset coordinates
            if (62 != bdLocation.getLocType() &&
                    63 != bdLocation.getLocType() &&
                    67 != bdLocation.getLocType() &&
                    (161 >= bdLocation.getLocType() || bdLocation.getLocType() >= 168) &&
                    !new BigDecimal(bdLocation.getLatitude()).equals(new BigDecimal(Double.MIN_VALUE)) &&
                    !new BigDecimal(bdLocation.getLongitude()).equals(new BigDecimal(Double.MIN_VALUE))) {
                sLat = String.valueOf(bdLocation.getLatitude());
                sLon = String.valueOf(bdLocation.getLongitude());
                sLocationCity = bdLocation.getCity();
                // Drops a trailing "市", so "上海市" is stored as "上海". A null city is kept as null.
                if (null != sLocationCity && sLocationCity.endsWith("市")) {
                    sLocationCity = sLocationCity.substring(0, sLocationCity.length() - 1);
                }
                Logger2.d("app", "location city:" + bdLocation.getCity());
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    public static String getLat() {
        return sLat;
    }

    public static String getLon() {
        return sLon;
    }

    public static String getLocationCity() {
        return sLocationCity;
    }
    /* </百度地图服务> */

    public static void login(String userName, CustomerBean customBean) {
        // The cached token is updated together with the saved session, so isLogin agrees with what
        // SessionManager stores.
        sToken = customBean.getToken();
        SessionManager.getInstance(sContext).saveLogin(customBean, customBean.getToken(), userName);
    }

    public static void userInfoUpdate(CustomerBean customBean) {
        sToken = customBean.getToken();
        SessionManager.getInstance(sContext).updateUserInfo(customBean, customBean.getToken());
    }

    public static void logout() {
        // Clearing the token makes isLogin false at once, even before SessionManager finishes its
        // own logout.
        sToken = null;
        SessionManager.getInstance(sContext).logout();
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getToken() {
        return sToken;
    }

    public static boolean isLogin() {
        // True only for a non-null, non-empty token. For example, "" counts as logged out.
        return null != sToken && sToken.length() > 0;
    }

    public static String getCityId() {
        return sCityId;
    }

    public static void setCityId(String cityId) {
        sCityId = cityId;
    }

    public static String getCity() {
        return sCity;
    }

    public static void setCity(String city) {
        sCity = city;
    }

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Secondary processes skip init, so there sContext stays null and every static value keeps
        // its default.
        if (!shouldInit()) {
            return;
        }
        sContext = getApplication().getApplicationContext();
        init();
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Runs before onCreate so that classes in the extra dex files can be loaded by any later
        // code, including Tinker's.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    private void init() {
        // The saved session and city are loaded first, so code run during the init steps below
        // already sees the token.
        sToken = SessionManager.getInstance(sContext).getToken();
        sCityId = AppPreferences.getInstance(sContext).getCityId();
        sCity = AppPreferences.getInstance(sContext).getCity();

        LogConfig.builder()
                .mode(0)
                .debug(false)
                .build();
        initFresco();
        initRxBusEvent();
        registerLifeCycle();
        initBugly();
        initUmeng();
        // Push, location and X5 set-up run off the calling thread, so onCreate does not wait for
        // them. Their results arrive later.
        initInThirdThread();
        sIsMIUI = RomUtils.isMIUI();
    }

    private void initInThirdThread() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                initMiPush();
                initLocation();
                initX5();
            }
        }.start();
    }

    private void initFresco() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Fresco fetches images through this OkHttp client, with downsampling turned on to decode
        // large images at a smaller size.
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(sContext, okHttpClient)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(sContext, config);
    }

    private void initUmeng() {
        UMConfigure.init(sContext, UMConfigure.DEVICE_TYPE_PHONE, null);
        // All three automatic tracking switches are turned off, so pages and activities are
        // recorded only where code does it by hand.
        PageTracker.setAutoPageTracking(false);
        PageTracker.setPageCollection(false);
        PageTracker.setActivityTracking(false);
    }

    private void initX5() {
        QbSdk.initX5Environment(sContext, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
                Logger2.d("app", "X5 core init " + (b ? "success" : "failed"));
            }
        });
    }

    private void initBugly() {
        // Upgrade checks are not started automatically at launch.
        Beta.autoCheckUpgrade = false;
        Bugly.init(sContext, "YOUR_BUGLY_APP_ID", false);
        Bugly.setIsDevelopmentDevice(sContext, false);
    }

    private void initMiPush() {
        PackageHelper.register(sContext, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
    }

    private void initRxBusEvent() {
        // Every ReLoginEvent posted on the bus logs the user out and opens the login screen. The
        // second Action1 only prints errors from the stream.
        EventBus2.getDefault()
                .ofType(ReLoginEvent.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleReLogin((ReLoginEvent) o);
                    }

                    public void handleReLogin(ReLoginEvent event) {
                        // The work is posted to the main looper, so the logout and activity launch
                        // run on the UI thread whatever thread sent the event.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                logout();
                                LoginActivity.launch(sContext.getApplicationContext());
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    public void initLocation() {
        // Each call makes a new client, so calling this more than once leaves several clients
        // delivering fixes to the same static listener.
        LocationClient locationClient = new LocationClient(sContext);
        locationClient.setLocOption(LocationOptionFactory.create());
        if (null != sBDLocationListener) {
            locationClient.registerLocationListener(sBDLocationListener);
        }
        locationClient.start();
    }

    private boolean shouldInit() {
        try {
            int pid = android.os.Process.myPid();
            String processName = getAppNameByPID(getApplication().getApplicationContext(), pid);
            // An empty name, meaning no running process matched the pid, is treated as the main
            // process. So is any exception below, so init runs rather than being skipped.
            return TextUtils.isEmpty(processName) || "com.valtelin.huifenxiang".equalsIgnoreCase(processName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 根据Pid得到进程名
     */
    public static String getAppNameByPID(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Walks the running processes and returns the name of the first one whose pid matches, or
        // "" if none does.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    private void registerLifeCycle() {
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Counts activities that have been created but not yet destroyed. Stopped or
                // paused activities still count.
                sActivityCount += 1;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivityCount -= 1;
            }
        });
    }

    public static int getActivityCount() {
        return sActivityCount;
    }

    /**
     * True while at least one activity is alive, e.g. after two creates and one destroy the count
     * is 1.
     */
    public static boolean hasActivityOpened() {
        return getActivityCount() > 0;
    }

    public static boolean isMIUI() {
        return sIsMIUI;
    }
}
