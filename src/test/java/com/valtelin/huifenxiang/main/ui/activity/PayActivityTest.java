/*
 * Drives PayActivity from its own start intent to a WeChat payment under Robolectric, with the
 * stub server holding the order. It then checks three things: the toast, the order's ordersts in
 * the session's shoporders list, and whether the screen finishes. payWithWeChat seeds the order,
 * starts PayActivity and clicks pay. It then builds the Ping++ PaymentActivity from the intent
 * captured by startActivityForResult and hands that activity's result code and result intent back
 * with receiveResult. The third test calls Pingpp.setTestResult before the helper runs, and the
 * @After clears it with nulls so no later test starts from that outcome.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ModuleType;

/** Pay an order through a Ping++ channel: unpaid unless the test pays it, then reported paid. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * The seeded order, which the tests read back after paying; they expect changes made on the
     * server side to appear on this same object.
     */
    private JsonObject order;

    @After
    public void payNothingNext() {
        Pingpp.setTestResult(null, null);
    }

    /** An unpaid order paid through WeChat: the Ping++ stand-in's answer handed back to the screen. */
    private PayActivity payWithWeChat() {
        // The returned token picks the session whose shoporders list receives the order below.
        String token = server.signIn("13800000001", "");
        order = new JsonObject();
        order.addProperty("orderno", "S3001");
        order.addProperty("ordersts", 1);
        order.addProperty("totalprice", 79.8);
        server.store().session(token).list("shoporders").add(order);

        // A plain Activity acts as caller, so the intent built by PayActivity.start can be
        // captured with getNextStartedActivity instead of being launched.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The order number S3001 and the amount 79.8 match the order seeded above.
        PayActivity.start(caller, "S3001", 2, 79.8, ModuleType.BRAND, null, 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Runs the work that setup posted to the main looper before the pay button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pay click must start an activity for result; the assertion requires that its target
        // is Ping++'s PaymentActivity.
        Intent payment = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // Builds the Ping++ activity from the captured intent, then passes its result to
        // PayActivity the way Android would on return.
        Activity pingpp = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        shadowOf(activity).receiveResult(payment, shadowOf(pingpp).getResultCode(), shadowOf(pingpp).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void weChatPaymentLeftUnpaid() {
        PayActivity activity = payWithWeChat();
        // No test result is set here, so the expected outcome is the prepaid_canceled toast, the
        // order still at ordersts 1, and the screen left open.
        assertEquals(activity.getString(R.string.prepaid_canceled), ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.get("ordersts").getAsInt());
        assertFalse(activity.isFinishing());
    }

    /** With the server gone, 立即支付 shows the network message the app's call adapter makes of it. */
    @Test
    public void payingWithTheServerStoppedShowsTheNetworkMessage() {
        server.signIn("13800000001", "");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity.start(caller, "S3001", 2, 79.8, ModuleType.BRAND, null, 1);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The server stops only after the screen is set up, so the request from the pay click is
        // the one that fails.
        server.server().stop();
        activity.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("网络异常，请检查你的网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentTheTestMadeIsReportedAndTheScreenCloses() {
        // This runs before payWithWeChat seeds S3001; together with the success result it must
        // leave ordersts at 2 and the screen finishing.
        server.store().pay("S3001");
        Pingpp.setTestResult("success", null);
        PayActivity activity = payWithWeChat();
        assertEquals(2, order.get("ordersts").getAsInt());
        assertTrue(activity.isFinishing());
    }
}
