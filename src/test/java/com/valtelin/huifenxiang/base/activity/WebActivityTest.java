/*
 * Runs WebActivity under Robolectric with a page served from StubServerRule's file store. One test
 * goes through WebActivity.start and checks the URL handed to the WebView and the title shown once
 * the chrome client reports it. The other recreates the activity and checks that the back key
 * steps back in the page's history. The shadow WebView only records calls, so the test fires the
 * title and history events through it.
 */
package com.valtelin.huifenxiang.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.ObservableWebView;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A web page screen hands the server's page to the WebView and shows the page's title. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void loadsThePageAndShowsItsTitle() {
        // putFile's result completes the URL under the server's files/ path.
        String url = server.host() + "files/" + server.store().putFile("<html><title>新人福利</title></html>".getBytes());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(host, url, "");
        // start only asks the host to launch; replaying the recorded intent gives WebActivity
        // exactly the extras start put in it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // ObservableWebView wraps the platform WebView, and getView exposes that WebView so its
        // shadow can be read.
        android.webkit.WebView page = (android.webkit.WebView) ((ObservableWebView) web.findViewById(R.id.web_view)).getView();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The shadow does not parse the HTML, so the title callback is invoked here with the
        // page's title.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "新人福利");
        assertEquals("新人福利", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Recreated (e.g. rotated), the screen's back key still steps back in the page's history first. */
    @Test
    public void backAfterRecreationStepsBackInThePage() {
        String url = server.host() + "files/" + server.store().putFile("<html><title>新人福利</title></html>".getBytes());
        // Built by hand with only the url extra, unlike the first test, which goes through start.
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).setup().get(), WebActivity.class).putExtra("url", url);
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation builds a new activity instance, so the WebView looked up below belongs to it,
        // not to the first one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        WebActivity web = controller.get();

        android.webkit.WebView page = (android.webkit.WebView) ((ObservableWebView) web.findViewById(R.id.web_view)).getView();
        shadowOf(page).pushEntryToHistory(url);
        // Two entries give the page a history to go back in.
        shadowOf(page).pushEntryToHistory(url + "#more"); // a link followed
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Exactly one goBack shows the key was passed to the page's history.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }
}
