/*
 * A static entry point that must be initialised before use: init resolves an app id (passed in or
 * read from manifest meta-data), stores it with a device UUID in shared volatile fields, and
 * starts a background ChannelTask that reports to the listener. generateShareUrl and bindUser hand
 * work to model implementations only once an app id is set, and otherwise just log an error.
 */
package com.renvonor.deeplink;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.renvonor.deeplink.helper.ChannelTask;
import com.renvonor.deeplink.helper.UUIDFactory;
import com.renvonor.deeplink.in.OnGenUrlResultListener;
import com.renvonor.deeplink.in.OnGetInfoListener;
import com.renvonor.deeplink.model.BindUserModel;
import com.renvonor.deeplink.model.UrlModel;
import com.renvonor.deeplink.model.imp.BindUserModelImp;
import com.renvonor.deeplink.model.imp.UrlModelImp;

import java.util.Map;

public class LinkSDK {
    /**
     * Written by init and read by hasInit; volatile because init can run on a different thread
     * from the callers that check it.
     */
    private static volatile String APP_ID;

    private static volatile String UUID;

    private static final String TAG = "DEEPLINK";

    /**
     * 初始化数据, 从 manifest.xml 读取 deeplink_app_id 并初始化
     *
     * @param context
     * @param firstLaunchListener
     */
    public static void init(Context context, OnGetInfoListener firstLaunchListener) {
        // Stays null when the package lookup fails, so the flow falls through to the missing-key
        // log below.
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG,"init error");
            e.printStackTrace();
        }

        String deeplinkValue = null;

        // When the meta-data or key is absent, the three-argument init is never reached, so no
        // channel task runs and firstLaunchListener is never called.
        if (applicationInfo != null && applicationInfo.metaData != null) {
            deeplinkValue = applicationInfo.metaData.getString("deeplink_app_id");
            if (!TextUtils.isEmpty(deeplinkValue)) {
                init(context, deeplinkValue, firstLaunchListener);
            } else {
                Log.e(TAG,"no deeplink key set in manifest");
            }
        } else {
            Log.e(TAG,"no deeplink key set in manifest");
        }
    }

    /**
     * 初始化sdk. 自动获取渠道信息
     *
     * @param context
     * @param appId
     * @param firstLaunchListener
     */
    public static void init(Context context, String appId, OnGetInfoListener firstLaunchListener) {
        // Both fields are set before the task starts, so the task can read them through the
        // getters.
        UUID = UUIDFactory.getUUID(context);

        APP_ID = appId;

        // From API 11 a plain execute() runs tasks one after another, so the thread-pool executor
        // lets this task run alongside other AsyncTasks.
        if (Build.VERSION.SDK_INT >= 11) {
            new ChannelTask(context, firstLaunchListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new ChannelTask(context, firstLaunchListener).execute();
        }

    }

    /**
     * 生成分享链接
     *
     * @param params
     * @param tag
     * @param listener
     */
    public static void generateShareUrl(Map<String, String> params, String tag, OnGenUrlResultListener listener) {
        // Without initialisation the listener is never invoked, so callers get no result and no
        // error callback.
        if (hasInit()) {
            UrlModel urlModel = new UrlModelImp();
            urlModel.generateShareUrl(params, tag, listener);
        }

    }

    /**
     * 同步用户数据
     *
     * @param params
     * @param appData
     */
    public static void bindUser(Map<String, String> params, String appData) {
        if (hasInit()) {
            BindUserModel model = new BindUserModelImp();
            model.bindUser(params, appData);
        }

    }

    /**
     * 检查初始化
     */
    private static boolean hasInit() {
        // A null id and an empty id both count as not initialised.
        if (TextUtils.isEmpty(APP_ID)) {
            Log.e(TAG,"please init sdk first");
            return false;
        } else {
            return true;
        }
    }

    public static String getAPP_Id() {
        return APP_ID;
    }


    public static String getUUID() {
        return UUID;
    }
}
