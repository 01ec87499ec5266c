/*
 * Drives the buy-now path end to end against the stub server. A signed-in user with one default
 * address opens a product's detail, taps purchase and submits the confirmation. The stub then
 * marks the new order paid before the pay screen's result is handed back. The paid screen is built
 * from the intent the confirmation starts next, and its visible text must carry the receiver, the
 * street, the order number and the price. Each screen is built by hand from the intent its
 * predecessor started, and the main looper is idled after every step so queued callbacks run
 * first.
 */
package com.valtelin.huifenxiang.product.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ModuleType;

/** Buy now, submit, pay: the paid screen shows the order's receiver and deal from order_detail. */
@RunWith(RobolectricTestRunner.class)
public class SkuPaidActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void paidOrderIsShown() {
        String token = server.signIn("13800000001", "");
        JsonObject address = new JsonObject();
        address.addProperty("addrid", "a1");
        address.addProperty("name", "小惠");
        address.addProperty("phone", "13800000001");
        address.addProperty("addr", "人民路1号");
        // Marking the address default lets the confirmation fill in the receiver without going
        // through the address list.
        address.addProperty("isdefault", "1");
        server.store().session(token).list("addresses").add(address);

        // start only records the intent on the application's shadow; the detail activity itself is
        // created from that recorded intent on the next line.
        SkuDetailActivity.start(RuntimeEnvironment.getApplication(), "2002", ModuleType.BRAND);
        SkuDetailActivity detail = Robolectric.buildActivity(SkuDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.btn_purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SkuSubOrderActivity confirm = Robolectric.buildActivity(SkuSubOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        // The order number comes from the store, not the UI, because the submit just made the
        // session's only order.
        String orderNo = server.store().session(token).list("shoporders").get(0).getAsJsonObject().get("orderno").getAsString();
        // Paying in the store before returning RESULT_OK means the paid screen, which reads
        // order_detail, finds a paid order; the result names the order under "order_no".
        server.store().pay(orderNo);
        shadowOf(confirm).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("order_no", orderNo));

        Intent paidIntent = shadowOf(confirm).getNextStartedActivity();
        // The confirmation must react to the pay result by starting the paid screen, not some
        // other screen.
        assertEquals(SkuPaidActivity.class.getName(), paidIntent.getComponent().getClassName());
        SkuPaidActivity paid = Robolectric.buildActivity(SkuPaidActivity.class, paidIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = SkuDetailActivityTest.text(paid.getWindow().getDecorView());
        assertTrue(shown, shown.contains("小惠") && shown.contains("人民路1号") && shown.contains(orderNo)
                && shown.contains("39.90"));
    }
}
