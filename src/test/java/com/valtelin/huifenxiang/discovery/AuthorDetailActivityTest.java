/*
 * Runs the app from its start against a stub server seeded with a discovery ad whose page holds
 * only an author link. The test clicks Home's discovery entry and hands that link to the detail
 * page's WebViewClient as a main-frame tap. It then checks the author screen: the name shown, that
 * the first row opens its advertorial, and that reaching the list's end loads the second page.
 * FromStart carries the app from screen to screen through next. close and App.logout in @After
 * keep its state out of later tests.
 */
package com.valtelin.huifenxiang.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.ObservableWebView;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/**
 * Home's discovery program opens a page whose author link opens the author with their advertorials, a page at a
 * time (the next at the list's end); one opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorDetailActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private final FromStart app = new FromStart();

    @After
    public void close() {
        app.close();
        App.logout();
    }

    @Test
    public void authorLinkShowsTheAuthorPageByPageAndOpensAnAdvertorial() {
        // The author route reads its arguments from a URL-safe Base64 JSON param. NO_WRAP leaves
        // out line breaks, so the encoded text fits in a query string.
        String param = Base64.encodeToString("{\"authorid\":\"71\"}".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        final String link = "coupon://discover/author?param=" + param;
        // The served page is stored as a file and reached under the server's files path.
        String page = server.host() + "files/" + server.store().putFile(("<a href=\"" + link + "\">小惠</a>").getBytes());
        // Copying the first seeded ad keeps its other fields, and the overrides turn the copy into
        // a discovery program entry with priority 0.
        JsonObject ad = server.store().rows("ads").get(0).deepCopy();
        ad.addProperty("colid", 11); // 发现
        ad.addProperty("jumptype", 3);
        ad.addProperty("name", "发现");
        ad.addProperty("link", page);
        ad.addProperty("place", "program");
        ad.addProperty("priority", 0);
        server.store().table("ads").add(ad);
        for (int i = 0; i < 10; i++) { // 12 advertorials of 小惠's: a page of 10, then 2
            JsonObject row = server.store().rows("advertorials").get(0).deepCopy();
            // Appending i gives ids 910 through 919, one per copy.
            row.addProperty("advertorialid", "91" + i);
            server.store().table("advertorials").add(row);
        }

        MainActivity main = app.main();
        FromStart.click(main.getWindow().getDecorView(), "发现");
        DiscoveryDetailActivity detailPage = app.next(DiscoveryDetailActivity.class);
        android.webkit.WebView web = (android.webkit.WebView) ((ObservableWebView) detailPage.findViewById(R.id.web_view)).getView();
        // The WebViewClient is called directly with a hand-built request that stands for a user's
        // tap on the top page: main frame, a gesture, no redirect, GET.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(link); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        AuthorDetailActivity author = app.next(AuthorDetailActivity.class);

        assertEquals("小惠", ((TextView) author.findViewById(R.id.tv_author_name)).getText().toString());
        RecyclerView list = (RecyclerView) author.findViewById(R.id.rv_advertorial);
        // Measuring and laying out the RecyclerView at 1080x1920 makes it create row views.
        // Without this, getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(author).getNextStartedActivity();
        assertEquals(DiscoveryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The expected url is the server's files path for advertorial 901, the first row.
        assertEquals(server.host() + "files/adv901.html", detail.getStringExtra("url"));

        // Scrolling to the last item and laying out again reaches the list's end, which asks for
        // the next page. idle lets that reply arrive before the count is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.layout(0, 0, 1080, 1920);
        FromStart.idle();
        assertEquals(12, ((DiscoveryListAdapter) list.getAdapter()).getCount());
    }
}
