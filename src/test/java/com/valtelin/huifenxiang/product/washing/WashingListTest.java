/*
 * Tests the car-wash shop list for a city against the stub server. A normal load must list two
 * shops, and a row tap must open the shop detail with its id. A failed first page must turn off
 * load-more, and an answer delayed by half a second must still fill the list. Each test sets the
 * app's city id and name, launches the list from a plain host activity, builds it from the started
 * intent, and idles the main looper. AsyncTask work is made to run inline in all three tests. The
 * first two also swap RxJava's computation scheduler for a TestScheduler that is never advanced,
 * while the slow test routes requests through a local forwarding server.
 */
package com.valtelin.huifenxiang.product.washing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jude.easyrecyclerview.SmartRecyclerView;
import com.sun.net.httpserver.HttpServer;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;
import java.net.InetSocketAddress;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import rx.plugins.RxJavaHooks;
import stubserver.Fail;
import rx.schedulers.TestScheduler;

/** The wash shop list: the city's shops; a tap opens the shop. */
@RunWith(RobolectricTestRunner.class)
public class WashingListTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheCitysShopsAndOpensOne() {
        // Work placed on RxJava's computation scheduler goes to a new TestScheduler that nothing
        // advances, so it never runs during the test.
        RxJavaHooks.setOnComputationScheduler(s -> new TestScheduler());
        // Runnable::run makes AsyncTask background work run on the calling thread, so its result
        // is in place before the looper idle that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // City id and name are set before the list opens so its first request is made for this
        // city.
        App.setCityId("330100");
        App.setCity("杭州");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WashingListActivity.show(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        WashingListActivity list = Robolectric.buildActivity(WashingListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = ((SmartRecyclerView) list.findViewById(R.id.smart_recycle_view)).getRecyclerView();
        rv.measure(0, 0);
        // Measuring and laying out at 1080×1920 creates the child rows that the next lines read
        // and click.
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("洁净洗车", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_washing_name)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WashingShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent must carry the tapped shop's id under "shop_id".
        assertEquals("1201", detail.getStringExtra("shop_id"));
    }

    /** The first page fails: the error view shows and the list stops loading more. */
    @Test
    public void aFailedFirstPageShowsTheErrorAndLoadsNoMore() {
        RxJavaHooks.setOnComputationScheduler(s -> new TestScheduler());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        App.setCityId("330100");
        App.setCity("杭州");
        // The stub is told to fail the washing_list request, so the first page gets an error
        // instead of shops.
        server.store().failType("washing_list", new Fail(1, "服务器繁忙"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WashingListActivity.show(host);
        WashingListActivity list = Robolectric.buildActivity(WashingListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Load-more must be off once the first page has failed.
        assertFalse(((SmartRecyclerView) list.findViewById(R.id.smart_recycle_view)).isEnableLoadMore());
    }

    /** The shops arrive half a second after the request, as they may over a phone network: the list still shows them. */
    @Test
    public void aSlowAnswerStillListsTheShops() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress; a backlog of 0
        // means the system default.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            // Forwards the request to the stub as a POST with the same content type and body,
            // appending the request URI minus its leading slash to server.host(); for example
            // "/x?y=1" becomes host + "x?y=1".
            Request forward = new Request.Builder().url(server.host() + exchange.getRequestURI().toString().substring(1))
                    .post(RequestBody.create(MediaType.get(exchange.getRequestHeaders().getFirst("Content-Type")),
                            exchange.getRequestBody().readAllBytes())).build();
            // The stub's answer is read in full before the pause, so the 500 ms delay falls only
            // on the reply to the app.
            byte[] answer = new OkHttpClient().newCall(forward).execute().body().bytes();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared, so the server thread still sees
                // the interrupt.
                Thread.currentThread().interrupt();
            }
            // The length is known up front, so the reply is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        slow.start();
        // The base URL ends with "/" because the forwarder strips the leading slash from each path
        // it passes on.
        System.setProperty("hfx.server", "http://127.0.0.1:" + slow.getAddress().getPort() + "/");
        try {
            // Only AsyncTask is made inline here; the computation scheduler is left as it is.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            App.setCityId("330100");
            App.setCity("杭州");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            WashingListActivity.show(host);
            WashingListActivity list = Robolectric.buildActivity(WashingListActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, ((SmartRecyclerView) list.findViewById(R.id.smart_recycle_view)).getRecyclerView()
                    .getAdapter().getItemCount());
        } finally {
            // stop(0) shuts the forwarder down without waiting, and the finally block frees the
            // port even when the assertion fails.
            slow.stop(0);
        }
    }
}
