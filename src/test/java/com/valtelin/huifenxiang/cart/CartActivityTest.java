/*
 * Signs a user in on StubServerRule, adds a cart line for sku 2002 to that session and drives
 * CartActivity through listing, a count change, a confirmed deletion and opening the line's
 * product. Each click is followed by idling the main looper, so the server round trip and the
 * screen update finish before asserting. The JsonObject returned by cartLine changes when the
 * screen changes the count, so its fields show what the screen sent.
 */
package com.valtelin.huifenxiang.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ModuleType;

/** The cart: the session's lines listed with the chosen lines' total; a count changed and a line deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void listsCartLinesAndTotal() {
        // signIn returns the session token that the cart line and the cart lookup below are keyed
        // by.
        String token = server.signIn("13800000001", "");
        // Starts the line at a count of 2.
        JsonObject line = server.cartLine(token, "2002", 2);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CartActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("手工竹编收纳篮", ((TextView) activity.findViewById(R.id.tv_product_name)).getText().toString());
        TextView total = activity.findViewById(R.id.tv_total_price);
        // A count of 2 totals 79.80, so the unit price is 39.90, shown to two decimals.
        assertEquals("79.80", total.getText().toString());

        // One tap raises the count from 2 to 3 on the server, and the total follows: 3 × 39.90 =
        // 119.70.
        activity.findViewById(R.id.iv_count_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, line.get("num").getAsInt());
        assertEquals("119.70", total.getText().toString());

        // Delete first asks for confirmation; the line is removed only when the dialog's positive
        // button is pressed.
        activity.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The session's cart is empty on the server itself, not just on screen.
        assertEquals(0, server.store().session(token).list("cart").size());
    }

    /** A tap on a line opens its product through the type's router (functype 7: the sku detail). */
    @Test
    public void lineOpensItsProduct() {
        String token = server.signIn("13800000001", "");
        server.cartLine(token, "2002", 1);

        // Built without an intent from start, so showing the cart needs no extras.
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on the row's container opens the product.
        activity.findViewById(R.id.rl_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valtelin.huifenxiang.product.sku.SkuDetailActivity", opened.getComponent().getClassName());
        assertEquals("2002", opened.getStringExtra("skuid"));
        // functype carries ModuleType.BRAND's ordinal, the value the router passes for this line.
        assertEquals(ModuleType.BRAND.ordinal(), opened.getIntExtra("functype", -1));
    }
}
