/*
 * Tests a gold-shop product, priced in coins plus cash. The first test opens it through the GOLD
 * function for id 3001, checks its price text and opens the confirmation. It then raises the count
 * until buying is disabled. The second walks from the main screen's second tab to 黄金商城 and submits
 * twice, first with too little gold and then with 1000. It pays through a canned Ping++ result and
 * checks the gold left. The @After method closes the app, logs out and clears the Ping++ result.
 */
package com.valtelin.huifenxiang.product.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FunctionTypeFactory;
import unnamed.ModuleType;

/** A gold-shop product: coins plus cash, bought at its price text; a count whose coins pass the limit disables buying (金币不足). */
@RunWith(RobolectricTestRunner.class)
public class GoldDetailTest {
    /**
     * A fresh stub server per test; the session's user record holds the gold the second test
     * changes.
     */
    @Rule public StubServerRule server = new StubServerRule();
    private final FromStart app = new FromStart();

    @After
    public void close() {
        app.close();
        App.logout();
        // Clears the canned Ping++ result so no later test receives it.
        Pingpp.setTestResult(null, null);
    }

    @Test
    public void coinLimitDisablesBuying() {
        String token = server.signIn("13800000001", "");
        // open is given the application context, so the started intent is read from the
        // application's shadow, not an activity's.
        FunctionTypeFactory.createFunction(ModuleType.GOLD, 0).open(RuntimeEnvironment.getApplication(), "3001");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SkuDetailActivity activity = Robolectric.buildActivity(SkuDetailActivity.class, intent).setup().get();
        // Idling lets the detail's data arrive before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = SkuDetailActivityTest.text(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("真空保温杯 500ml") && shown.contains("300 金币 + ¥19.90"));
        TextView purchase = activity.findViewById(R.id.btn_purchase);
        assertTrue(purchase.isEnabled());
        purchase.performClick();
        // The confirmation is built from the intent the purchase tap started; it shows only the
        // cash part, ¥19.90.
        SkuSubOrderActivity confirm = Robolectric.buildActivity(SkuSubOrderActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shown = SkuDetailActivityTest.text(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("真空保温杯 500ml") && shown.contains("¥19.90"));

        // Two steps up from the starting count; the coins needed then pass the limit, so the
        // button reads 金币不足 and is disabled.
        activity.findViewById(R.id.iv_count_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_count_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金币不足", purchase.getText().toString());
        assertFalse(purchase.isEnabled());
    }

    /**
     * Mine -> 黄金商城 lists the gold goods; one bought twice is refused while the gold is short, then
     * makes a gold order of twice its coins and price, whose coins go once it is paid.
     */
    @Test
    public void goldGoodBoughtFromMinesGoldMall() {
        String token = server.signIn("13800000001", "");
        JsonObject address = new JsonObject();
        // A default address in the session gives the confirmation a receiver to submit with.
        address.addProperty("addrid", "a1");
        address.addProperty("isdefault", "1");
        server.store().session(token).list("addresses").add(address);
        MainActivity main = app.main();
        main.selectTab(1);
        FromStart.click(main.getWindow().getDecorView(), "黄金商城");
        LoadFragmentActivity mall = app.next(LoadFragmentActivity.class);
        assertTrue(FromStart.shows(mall, "300") && FromStart.shows(mall, "+¥19.90"));
        FromStart.click(mall.getWindow().getDecorView(), "真空保温杯 500ml");
        SkuDetailActivity detail = app.next(SkuDetailActivity.class);
        // One step up sets the count to two, which the order's 600 coins and 39.8 total later
        // reflect.
        detail.findViewById(R.id.iv_count_up).performClick();
        detail.findViewById(R.id.btn_purchase).performClick();
        SkuSubOrderActivity confirm = app.next(SkuSubOrderActivity.class);
        confirm.findViewById(R.id.btn_submit).performClick();
        FromStart.idle();
        // The server refuses the first submit while the user's gold is short, and the message
        // appears in a dialog.
        assertEquals("金币不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_msg)).getText().toString());

        JsonObject user = server.store().session(token).user;
        // user is the live session record, so raising its gold affects the next submit, and the
        // final check reads the same object.
        user.addProperty("gold", 1000);
        confirm.findViewById(R.id.btn_submit).performClick();
        FromStart.idle();
        JsonObject order = server.store().session(token).list("shoporders").get(0).getAsJsonObject();
        assertEquals(13, order.get("functype").getAsInt());
        // 2 × 300 coins = 600 and 2 × 19.90 = 39.8; functype 13 marks a gold order.
        assertEquals(600, order.get("gold").getAsInt());
        assertEquals(39.8, order.get("totalprice").getAsDouble(), 0.001);

        server.store().pay(order.get("orderno").getAsString());
        // Ping++ returns this canned result instead of running a real payment.
        Pingpp.setTestResult("success", null);
        PayActivity pay = app.next(PayActivity.class);
        pay.findViewById(R.id.btn_pay).performClick();
        FromStart.idle();
        // The pay button starts PaymentActivity for a result; that activity is built from the
        // intent, and its result code and intent are fed back to PayActivity.
        Intent payment = shadowOf(pay).getNextStartedActivityForResult().intent;
        Activity pingpp = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        shadowOf(pay).receiveResult(payment, shadowOf(pingpp).getResultCode(), shadowOf(pingpp).getResultIntent());
        FromStart.idle();
        // 1000 − 600 = 400: the coins are taken only once the order is paid.
        assertEquals(400, user.get("gold").getAsInt());
    }
}
