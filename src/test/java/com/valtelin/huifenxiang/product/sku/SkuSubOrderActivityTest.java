/*
 * Runs two cart-to-order flows against the stub server. Each test signs in, puts a sku line in the
 * cart through the stub, opens the cart, taps settle, and builds the confirmation screen from the
 * intent the cart started. It then checks what the screen shows and what the store holds after
 * submit. The first test checks the subtotal, count and discounted total, that submit opens pay,
 * and that the cart is emptied. The second goes through the address list and checks that the order
 * carries the chosen address id. A private helper flattens a view tree to text so one contains()
 * can search every visible label.
 */
package com.valtelin.huifenxiang.product.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.cart.CartActivity;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;
import com.valtelin.huifenxiang.user.address.AddressListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Settling the cart opens the order confirmation with the chosen lines; submitting makes the order and opens pay. */
@RunWith(RobolectricTestRunner.class)
public class SkuSubOrderActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** 3 × 39.90: the count shown, the user's 满100减20 coupon taken off, and the order costs what was shown. */
    @Test
    public void settledCartIsConfirmed() {
        String token = server.signIn("13800000001", "");
        // Three of one sku: at 39.90 each, the subtotal shown must be 3 × 39.90 = 119.70.
        server.cartLine(token, "2002", 3);

        JsonObject address = new JsonObject();
        address.addProperty("addrid", "a1");
        address.addProperty("name", "小惠");
        address.addProperty("phone", "13800000001");
        address.addProperty("addr", "人民路1号");
        address.addProperty("isdefault", "1");
        // Default address, so the form needs no picker and only prices and counts are under test.
        server.store().session(token).list("addresses").add(address);

        CartActivity cartActivity = Robolectric.buildActivity(CartActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        cartActivity.findViewById(R.id.tv_settlement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(cartActivity).getNextStartedActivity();
        SkuSubOrderActivity activity = Robolectric.buildActivity(SkuSubOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = text(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("手工竹编收纳篮") && shown.contains("¥119.70") && shown.contains("共 3 件"));
        // The coupon of 20 comes off the 119.70 subtotal because it is over 100: 119.70 − 20 =
        // 99.70, the figure the total field shows and the stored payamount must match.
        assertEquals("¥99.70", ((TextView) activity.findViewById(R.id.tv_total_price)).getText().toString());

        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Exactly one order, so the payamount read next is the one this submit made.
        assertEquals(1, server.store().session(token).list("shoporders").size());
        assertEquals(99.70, server.store().session(token).list("shoporders").get(0).getAsJsonObject().get("payamount").getAsDouble(), 0.001);
        // An empty cart list shows that submitting removed the settled lines from the cart.
        assertEquals(0, server.store().session(token).list("cart").size());
    }

    /** No default address: one chosen from the address list shows on the form, and the order goes to it. */
    @Test
    public void chosenAddressIsShownAndOrderedTo() {
        String token = server.signIn("13800000001", "");
        server.cartLine(token, "2002", 1);
        // Gson's lenient parsing takes the unquoted keys and single quotes; isdefault '0' leaves
        // the form with no address to preselect.
        server.store().session(token).list("addresses").add(new Gson().fromJson(
                "{addrid:'a2',name:'小惠',phone:'13800000001',addr:'湖滨路2号',isdefault:'0'}", JsonObject.class));
        CartActivity cartActivity = Robolectric.buildActivity(CartActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        cartActivity.findViewById(R.id.tv_settlement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SkuSubOrderActivity activity = Robolectric.buildActivity(SkuSubOrderActivity.class,
                shadowOf(cartActivity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the receiver block must start the address list; the list is built from that
        // request.
        activity.findViewById(R.id.brand_receiver_info).performClick();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No result is passed back with receiveResult here, so the form has to pick up the choice
        // from the list's item click alone.
        list.onItemClick(0, list.getAdapter().getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(activity.getWindow().getDecorView()).contains("湖滨路2号"));

        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The order must go to a2, the address chosen in the list, not to any default.
        assertEquals("a2", server.store().session(token).list("shoporders").get(0).getAsJsonObject().get("addrid").getAsString());
    }

    /**
     * Walks the tree depth first and appends each TextView's text followed by "|" so that
     * neighbouring labels stay apart; non-text leaves add nothing. For example, a group holding
     * labels "A" and "B" gives "A|B|".
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
