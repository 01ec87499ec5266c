/*
 * Drives a notification click through the push receiver and follows the intents it causes. The
 * receiver starts the app-link adapter. Building that adapter from the captured intent makes it
 * start the discovery detail, with the ad's link as the url extra.
 */
package com.valtelin.huifenxiang.common.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.valtelin.huifenxiang.discovery.DiscoveryDetailActivity;
import com.valtelin.huifenxiang.main.ui.activity.AppLinkAdapterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.MiPushMessage;

/** A clicked push message (an ad jump to a discovery page) opens the screen it names while the app is open. */
@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {
    @Test
    public void clickedMessageOpensTheDiscoveryPage() {
        // A plain activity is set up first, so the click is handled with the app open, the case
        // this test covers.
        Robolectric.buildActivity(Activity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // The ad's jumptype 3 and colid 11 are the pair that DiscoveryDetailActivityTest passes to
        // JumpRouter.handleJump for a discovery jump, and link becomes the detail page's url.
        String content = "{\"type\":0,\"msgtype\":0,\"ad\":{\"jumptype\":3,\"colid\":11,\"link\":\"https://app.example/adv/7.html\",\"shopid\":\"7\"}}";
        new MiPushMessageReceiver().onNotificationMessageClicked(app, new MiPushMessage("m1", Collections.singletonMap("content", content)));

        // getNextStartedActivity pops the application's queue, so the adapter's own start is read
        // from the adapter's shadow below.
        Intent adapter = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLinkAdapterActivity.class.getName(), adapter.getComponent().getClassName());
        // The adapter is created from the exact intent the receiver sent, so it sees the payload
        // as delivered.
        Activity opened = Robolectric.buildActivity(AppLinkAdapterActivity.class, adapter).setup().get();
        Intent next = shadowOf(opened).getNextStartedActivity();
        assertEquals(DiscoveryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://app.example/adv/7.html", next.getStringExtra("url"));
    }
}
