/*
 * Checks the discovery branch of JumpRouter.handleJump from a plain host activity. With a served
 * page it starts DiscoveryDetailActivity, which loads that url into its web view and copies the
 * page title into its title view. With an empty url it returns false and starts nothing.
 */
package com.valtelin.huifenxiang.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.ObservableWebView;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.JumpRouter;

/** A discovery jump (function 11) opens the advertorial's page from the server in the discovery detail screen. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryDetailActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void discoveryJumpShowsTheAdvertorial() {
        String url = server.host() + "files/" + server.store().putFile("<html><title>秋季养生</title></html>".getBytes());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 3 and 11 match the jumptype and colid of the discovery ads in the push and author tests.
        // The url is the page just stored.
        assertTrue(JumpRouter.handleJump(host, 3, 11, 0, url, null, "7"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DiscoveryDetailActivity.class.getName(), intent.getComponent().getClassName());
        DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class, intent).setup().get();
        // Idling the main looper runs the detail screen's posted work before its web view is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        android.webkit.WebView page = (android.webkit.WebView) ((ObservableWebView) detail.findViewById(R.id.web_view)).getView();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The shadow web view fetches nothing, so the title callback is fired by hand to drive the
        // title view.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "秋季养生");
        assertEquals("秋季养生", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A discovery jump without a page opens nothing and says so by returning false. */
    @Test
    public void discoveryJumpWithoutUrlOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the url differs from the successful case, so an empty url alone stops the route.
        assertEquals(false, JumpRouter.handleJump(host, 3, 11, 0, "", null, "7"));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
