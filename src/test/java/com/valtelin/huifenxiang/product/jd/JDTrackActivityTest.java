/*
 * Builds a JD order with a given status in the signed-in session, opens the tracking screen for
 * its order number and reads text views by id. A shipped order given one track step must show its
 * carrier, waybill and step text. An unshipped one must show a dash and the no-news line. The
 * order helper signs in itself, so each test calls it before opening the screen.
 */
package com.valtelin.huifenxiang.product.jd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** A JD order's delivery: the carrier and its steps once shipped; before that "-" and the no-news step. */
@RunWith(RobolectricTestRunner.class)
public class JDTrackActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void shippedOrderShowsCarrierAndSteps() {
        JsonObject order = order(3);
        // Adds a single track step to the order object the helper returned.
        order.add("tracks", new Gson().toJsonTree(new Object[]{
                new Gson().fromJson("{\"msgtime\":\"2026-12-15 09:00:00\",\"content\":\"您的订单已出库\"}", JsonObject.class)}));
        JDTrackActivity activity = open();
        // Carrier and waybill are not in the order JSON built here; the test expects them from the
        // server side.
        assertEquals("京东物流", text(activity, R.id.lte_track_company));
        assertEquals("JD901", text(activity, R.id.lte_track_no));
        assertEquals("您的订单已出库", text(activity, R.id.tv_track_msg));
    }

    @Test
    public void unshippedOrderShowsDashesAndNoNews() {
        order(2);
        JDTrackActivity activity = open();
        assertEquals("-", text(activity, R.id.lte_track_company));
        // The order number still shows before the order ships.
        assertEquals("S901", text(activity, R.id.lte_order_no));
        assertEquals("暂无物流信息", text(activity, R.id.tv_track_msg));
    }

    /**
     * Status is the only field that varies between tests. The fixed order number S901 is the one
     * open() asks for.
     */
    private JsonObject order(int status) {
        String token = server.signIn("13800000001", "");
        JsonObject order = new Gson().fromJson("{\"orderno\":\"S901\",\"functype\":9,\"createtime\":\"2026-12-14 10:00:00\"}",
                JsonObject.class);
        order.addProperty("ordersts", status);
        server.store().session(token).list("shoporders").add(order);
        return order;
    }

    private static JDTrackActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JDTrackActivity.start(caller, "S901");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        JDTrackActivity activity = Robolectric.buildActivity(JDTrackActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Assumes the id belongs to a TextView; any other view type fails the cast.
     */
    private static String text(JDTrackActivity activity, int id) {
        View v = activity.findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
