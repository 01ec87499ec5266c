package com.valtelin.huifenxiang.base.activity;

import static org.junit.Assert.assertEquals;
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

/** A web page screen hands the server's page to the WebView and shows the page's title. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void loadsThePageAndShowsItsTitle() {
        String url = server.host() + "files/" + server.store().putFile("<html><title>新人福利</title></html>".getBytes());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(host, url, "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        android.webkit.WebView page = (android.webkit.WebView) ((ObservableWebView) web.findViewById(R.id.web_view)).getView();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "新人福利");
        assertEquals("新人福利", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }
}
