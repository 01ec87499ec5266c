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

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.cart.CartActivity;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Settling the cart opens the order confirmation with the chosen lines; submitting makes the order and opens pay. */
@RunWith(RobolectricTestRunner.class)
public class SkuSubOrderActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void settledCartIsConfirmed() {
        String token = server.signIn("13800000001", "");
        server.cartLine(token, "2002", 2);

        JsonObject address = new JsonObject();
        address.addProperty("addrid", "a1");
        address.addProperty("name", "小惠");
        address.addProperty("phone", "13800000001");
        address.addProperty("addr", "人民路1号");
        address.addProperty("isdefault", "1");
        server.store().session(token).list("addresses").add(address);

        CartActivity cartActivity = Robolectric.buildActivity(CartActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        cartActivity.findViewById(R.id.tv_settlement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(cartActivity).getNextStartedActivity();
        SkuSubOrderActivity activity = Robolectric.buildActivity(SkuSubOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = text(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("手工竹编收纳篮") && shown.contains("¥79.80"));

        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, server.store().session(token).list("shoporders").size());
        assertEquals(0, server.store().session(token).list("cart").size());
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
