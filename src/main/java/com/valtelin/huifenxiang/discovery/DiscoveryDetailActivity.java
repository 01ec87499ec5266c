package com.valtelin.huifenxiang.discovery;

import android.app.Activity;
import android.content.Intent;

import com.valtelin.huifenxiang.base.activity.WebActivity;

/**
 * 发现详情: the advertorial's page (its url) in the web screen; "advId" names the advertorial.
 */
public class DiscoveryDetailActivity extends WebActivity {

    public static void start(Activity activity, String url, String advId) {
        Intent intent = new Intent(activity, DiscoveryDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("advId", advId);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, String url, String detailId) {
        start(activity, url, detailId);
    }
}
