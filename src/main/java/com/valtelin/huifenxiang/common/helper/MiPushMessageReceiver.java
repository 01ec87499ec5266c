/*
 * Handles Xiaomi push callbacks for notification clicks, notification arrival and registration
 * results. On a click or an arrival, the "content" extra is parsed as a JSON ChatMessage with one
 * lazily created, static Gson shared by all instances. A click is routed by message type and by
 * whether an activity is already open. An arrival calls PackageHelper.startPackage when the
 * message names a phone other than the signed-in account or its JSON fails to parse. A successful
 * registration binds the returned reg id to the logged-in customer and this device.
 */
package com.valtelin.huifenxiang.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.main.ui.activity.AppLinkAdapterActivity;
import com.valtelin.huifenxiang.main.ui.activity.SplashActivity;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import unnamed.Logger2;
import unnamed.FeedbackApi;
import unnamed.ResultObserver;
import unnamed.ChatMessage;
import unnamed.MiPushMessage;
import unnamed.SessionManager;
import unnamed.CommonUtils;
import unnamed.MiPushCommandMessage;
import unnamed.UserServiceClient;
import unnamed.PackageHelper;

public class MiPushMessageReceiver extends PushMessageReceiver {

    private SessionManager mSessionManager;
    private static Gson mGson;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        String msgContent = miPushMessage.getExtra().get("content");
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                if (mGson == null) mGson = new Gson();
                ChatMessage msgBean = mGson.fromJson(msgContent, ChatMessage.class);
                handlerMsg(context, msgBean);
            } catch (JsonSyntaxException e) {
                // Content that does not parse still opens the app, only without a message.
                SplashActivity.show(context);
            }
        } else {
            SplashActivity.show(context);
        }
    }

    /**
     * Type 0 carries the full message, while type 1 carries only a msgId that must be looked up.
     * With an activity open, type 0 goes straight to AppLinkAdapterActivity, type 1 is fetched and
     * then shown through SplashActivity, and any other type does nothing. With no activity open,
     * everything goes through SplashActivity, and unknown types open it with no message.
     */
    private void handlerMsg(Context context, ChatMessage msgBean) {
        if (App.hasActivityOpened()) {
            if (msgBean.getType() == 0) {
                AppLinkAdapterActivity.openWithPushMsg(context, msgBean);
            } else if (msgBean.getType() == 1) {
                getPushMsgInfo(context, msgBean.getMsgId());
            }
        } else {
            if (msgBean.getType() == 0) {
                SplashActivity.showWithPushMsg(context, msgBean);
            } else if (msgBean.getType() == 1) {
                SplashActivity.showWithMsgId(context, msgBean.getMsgId());
            } else {
                SplashActivity.show(context);
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Logger2.d("mipush", "receiver msg:" + miPushMessage.toString());
        String msgContent = miPushMessage.getExtra().get("content");
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                if (mGson == null) mGson = new Gson();
                ChatMessage msgBean = mGson.fromJson(msgContent, ChatMessage.class);
                String phone = msgBean.getPhone();
                // The SessionManager is cached per receiver instance on first arrival.
                if (mSessionManager == null) {
                    mSessionManager = SessionManager.getInstance(context);
                }
                // Message addressed to an account other than the one signed in
                if (!TextUtils.isEmpty(phone) && !phone.equals(mSessionManager.getAccount())) {
                    PackageHelper.startPackage(context, miPushMessage.getMessageId());
                }
            } catch (JsonSyntaxException e) {
                // Unparseable content gets the same startPackage call as a message for another
                // account.
                PackageHelper.startPackage(context, miPushMessage.getMessageId());
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String regId = null;
        // The reg id is the first command argument; it stays null when there are no arguments.
        if (arguments != null && arguments.size() > 0) {
            regId = arguments.get(0);
        }
        if ("register".equals(command)) {
            // Only a successful "register" result is acted on; other commands and non-zero result
            // codes are ignored.
            if (miPushCommandMessage.getResultCode() == 0L) {
                Logger2.d("mipush", "register success, reg id:" + regId);
                // Binding needs the logged-in user's customer id, so it is skipped when no user is
                // logged in.
                if (App.isLogin()) {
                    bindRegId(context, regId);
                }
            }
        }
    }

    private void bindRegId(Context context, String regId) {
        // Both the result and any error of the bind call are discarded.
        new UserServiceClient()
                .bindReg(regId, SessionManager.getInstance(context).getUser().getCustomerId(), CommonUtils.getDeviceId(context), new ResultObserver() {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void getPushMsgInfo(Context context, String msgid) {
        new FeedbackApi().getPushMessage(msgid, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                // The result is cast to ChatMessage and shown through SplashActivity, even though
                // an activity is already open.
                showPushMessage((ChatMessage) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            public void showPushMessage(ChatMessage pushMsgBean) {
                SplashActivity.showWithPushMsg(context, pushMsgBean);
            }
        });
    }
}
