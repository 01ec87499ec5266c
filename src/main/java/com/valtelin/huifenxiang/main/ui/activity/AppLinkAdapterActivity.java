/*
 * Acts as an invisible hand-off screen that dispatches an incoming push message or link to the
 * right screen and finishes itself on every path. openWithPushMsg starts it with the message as
 * the "msgBean" extra. A message is handed to MessageJumpHelper. A data URI with a msgId query
 * parameter goes to SplashActivity.showWithMsgId. Any other URI goes to UriRouter when App reports
 * more than one activity, and otherwise to a new SplashActivity that carries the same URI.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valtelin.huifenxiang.App;

import unnamed.ChatMessage;
import unnamed.MessageJumpHelper;
import unnamed.UriRouter;

public class AppLinkAdapterActivity extends Activity {
    public static void openWithPushMsg(Context context, ChatMessage message) {
        Intent intent = new Intent(context, AppLinkAdapterActivity.class);
        if(message != null) {
            intent.putExtra("msgBean", message);
        }
        // NEW_TASK lets this start from a context that is not an activity, such as a service
        // handling a push; without it, startActivity from such a context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ChatMessage message = intent.getParcelableExtra("msgBean");
        if(message != null) {
            MessageJumpHelper.jumpByMessage(this, message);
            finish();
        } else if(getIntent().getData() != null) {
            Uri uri = intent.getData();
            if (uri == null) {
                finish();
                return;
            }
            String msgId = uri.getQueryParameter("msgId");
            if (!TextUtils.isEmpty(msgId)) {
                SplashActivity.showWithMsgId(this, msgId);
            } else if (App.getActivityCount() > 1) {
                UriRouter.route(this, uri);
            } else {
                Intent mainIntent = new Intent(this, SplashActivity.class);
                mainIntent.setData(getIntent().getData());
                startActivity(mainIntent);
            }
            finish();
        } else {
            finish();
        }
    }
}
