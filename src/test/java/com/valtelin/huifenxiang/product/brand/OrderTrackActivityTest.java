/*
 * Opens the tracking screen for a stored brand order in two states and reads the carrier, order
 * number and step list it shows. Each test stores the order first through order(), which also
 * signs in, and only then calls open(), because the screen loads its data while it is set up.
 */
package com.valtelin.huifenxiang.product.brand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.testing.StubServerRule;
import com.linearlistview.LinearListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Tracking: a brand order's carrier and steps, or the placeholder step while it has none. */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Builds the screen from the Intent that start produces and idles once, so its load has
     * finished before any view is read.
     */
    private OrderTrackActivity open(String orderno) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrderTrackActivity.start(caller, orderno);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        OrderTrackActivity activity = Robolectric.buildActivity(OrderTrackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Signs in and adds one shop order, numbered S2001, to that session; it returns the stored
     * object so a test can add fields such as tracks before the screen opens.
     */
    private JsonObject order(int status) {
        String token = server.signIn("13800000001", "");
        JsonObject order = new JsonObject();
        order.addProperty("orderno", "S2001");
        order.addProperty("ordersts", status);
        order.addProperty("createtime", "2026-12-01 10:00:00");
        server.store().session(token).list("shoporders").add(order);
        return order;
    }

    /**
     * Both fields read this way are LeftTextEdit widgets; a view of another type fails here with a
     * cast error.
     */
    private String text(Activity activity, int id) {
        return ((LeftTextEdit) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shippedOrderShowsCarrierAndSteps() {
        JsonArray tracks = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("msgtime", "2026-12-02 09:00:00");
        step.addProperty("content", "已揽收");
        tracks.add(step);
        // Status 3, with one step stored on the order itself.
        order(3).add("tracks", tracks);
        OrderTrackActivity activity = open("S2001");
        // No carrier field is stored on the order, so this name does not come from the test's
        // data.
        assertEquals("顺丰速运", text(activity, R.id.lte_track_company));
        assertEquals("S2001", text(activity, R.id.lte_order_no));
        LinearListView steps = activity.findViewById(R.id.llv_order_track);
        // One stored step gives one row, and the row shows that step's content.
        assertEquals(1, steps.getAdapter().getCount());
        assertEquals("已揽收", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_track_msg)).getText().toString());
    }

    @Test
    public void unshippedOrderShowsPlaceholderStep() {
        // Status 2 and no tracks field.
        order(2);
        OrderTrackActivity activity = open("S2001");
        // A dash takes the carrier's place, and the list still gets one row, which holds the
        // no-information text.
        assertEquals("-", text(activity, R.id.lte_track_company));
        LinearListView steps = activity.findViewById(R.id.llv_order_track);
        assertEquals("暂无物流信息", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_track_msg)).getText().toString());
    }
}
