/*
 * Seeds one order in the session's interestorders list with a chosen ordersts, opens
 * RefundActivity through startRefund, and drives its count-down and confirm buttons. The open
 * helper takes the status as its only input. In the tests, status 7 is accepted: the server
 * records ordersts 10 and refundcount 1, and the screen returns RESULT_OK. Status 1 is refused
 * with a toast and the screen stays open.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Refund of a paid order: the count picks the amount, the server takes the application; an unpaid one is refused. */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Read after confirming, for the ordersts and refundcount the server wrote into it.
     */
    private JsonObject order;

    private RefundActivity open(int status) {
        String token = server.signIn("13800000001", "");
        order = new JsonObject();
        order.addProperty("orderno", "G3001");
        order.addProperty("ordersts", status);
        order.addProperty("num", 2);
        server.store().session(token).list("interestorders").add(order);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With a count of 2 the money field starts at ¥50.00, and one step down shows ¥25.00, so
        // the amount follows the count at 25 per item; the order's num is also 2.
        RefundActivity.startRefund(caller, "双人火锅套餐", "G3001", "wx", 2, 2, 50f, "601", 77);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void refundOfOneItemIsApplied() {
        RefundActivity activity = open(7);
        // The "wx" channel passed to startRefund selects the refund_to_wx label.
        assertEquals(activity.getString(R.string.refund_to_wx), ((TextView) activity.findViewById(R.id.tv_refund_way)).getText().toString());
        assertEquals("¥50.00", ((EditText) activity.findViewById(R.id.lte_refund_money)).getText().toString());
        // The count goes from 2 to 1, so the amount becomes 50 × 1 / 2 = ¥25.00.
        activity.findViewById(R.id.iv_count_down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥25.00", ((EditText) activity.findViewById(R.id.lte_refund_money)).getText().toString());
        activity.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The server applies the count chosen on screen (1, not the order's 2) and moves ordersts
        // from 7 to 10.
        assertEquals(10, order.get("ordersts").getAsInt());
        assertEquals(1, order.get("refundcount").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidOrderIsRefused() {
        RefundActivity activity = open(1);
        // Confirm is clicked without touching the count; the refusal appears as a toast and the
        // screen must not finish.
        activity.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该订单不可退款", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
