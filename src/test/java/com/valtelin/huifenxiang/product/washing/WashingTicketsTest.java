/*
 * Checks two wash-ticket screens against a signed-in session on the stub server. Before each test
 * the stub server issues a token for a phone number, and App is given the same user and token. One
 * order, W1, is added to that session's washing_orders list, so both screens read the same row.
 * Each screen is opened from the intent fired by its own launch or start method, and the main
 * looper is then drained so the server's replies are bound to views.
 */
package com.valtelin.huifenxiang.product.washing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.Store;
import unnamed.CustomerBean;

/** my wash tickets -> a ticket's order detail; the paid screen. */
@RunWith(RobolectricTestRunner.class)
public class WashingTicketsTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The signed-in user's session on the server; rows added to its lists are what the app's
     * requests get back.
     */
    private Store.Session session;

    @Before
    public void logIn() {
        // The computation scheduler is replaced by a TestScheduler that is never advanced, so
        // delayed work scheduled on it does not run during these tests.
        RxJavaHooks.setOnComputationScheduler(s -> new TestScheduler());
        String token = server.store().login("13800000001");
        session = server.store().session(token);
        // App must hold the same token the store issued, or the session's rows would not be
        // returned to this user.
        App.login("13800000001", new Gson().fromJson("{\"userid\":\"1\",\"token\":\"" + token + "\"}", CustomerBean.class));
        JsonObject o = new JsonObject();
        o.addProperty("orderno", "W1");
        o.addProperty("shopid", "1201");
        o.addProperty("shopname", "洁净洗车");
        o.addProperty("itemname", "标准洗车");
        o.addProperty("expdate", "2027-01-31");
        // The order's status of 7 is what the refund button on the detail screen is checked
        // against below.
        o.addProperty("sts", 7);
        session.list("washing_orders").add(o);
    }

    /**
     * Builds the activity from the given intent and drains the main looper, so server replies are
     * on screen when it returns.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        A a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void myTicketsOpenTheirOrder() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyWashingListActivity.launch(host);
        MyWashingListActivity list = open(MyWashingListActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView rv = list.getRecyclerView();
        // Robolectric does not lay views out by itself; measuring and laying out at 1080x1920
        // makes the RecyclerView create its child rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // The added order is taken from the last child, since it was appended after any rows the
        // session already held.
        View row = rv.getChildAt(rv.getChildCount() - 1);
        // The title joins the shop name and the item name with a dash.
        assertEquals("洁净洗车-标准洗车", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // Tapping the row passes the order number to the detail screen under order_no.
        assertEquals("W1", detail.getStringExtra("order_no"));
        WashingOrderDetailActivity order = open(WashingOrderDetailActivity.class, detail);
        assertEquals(View.VISIBLE, order.findViewById(R.id.btn_apply_for_refund).getVisibility());
    }

    @Test
    public void thePaidScreenShowsTheTicket() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WashingPaidActivity.start(host, "W1");
        WashingPaidActivity paid = open(WashingPaidActivity.class, shadowOf(host).getNextStartedActivity());
        // W1 is the order number the paid screen loads; its label and menu are checked once the
        // reply is shown.
        assertEquals("点击使用", ((TextView) paid.findViewById(R.id.tv_label)).getText().toString());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.ll_menu).getVisibility());
    }
}
