/*
 * Opens AppLinkAdapterActivity with a VIEW intent for a discovery web link. It checks that the
 * activity forwards to DiscoveryDetailActivity, with the whole link as url and the po.advId query
 * value as advId.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valtelin.huifenxiang.discovery.DiscoveryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLinkAdapterActivityTest {

    /** An app link to a discovery page opens the discovery detail with the page and its id. */
    @Test
    public void discoveryLinkOpensItsDetail() {
        // Another activity is set up first, so the adapter runs with the app already open.
        Robolectric.buildActivity(Activity.class).setup();
        String link = "https://app.example/appserver/faxian/product!main.do?po.advId=901";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setClass aims the intent straight at the adapter instead of leaving it to intent-filter
        // resolution.
        intent.setClass(RuntimeEnvironment.getApplication(), AppLinkAdapterActivity.class);
        AppLinkAdapterActivity adapter = Robolectric.buildActivity(AppLinkAdapterActivity.class, intent).setup().get();
        Intent next = shadowOf(adapter).getNextStartedActivity();
        assertEquals(DiscoveryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));
        // 901 is the po.advId value inside the link.
        assertEquals("901", next.getStringExtra("advId"));
    }
}
