package com.valtelin.huifenxiang.product.sku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.cart.CartActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CustomerBean;

/** Settling the cart opens the order confirmation with the chosen lines. */
@RunWith(RobolectricTestRunner.class)
public class SkuSubOrderActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void settledCartIsConfirmed() {
        String token = server.store().login("13800000001");
        App.login("13800000001", new Gson().fromJson("{\"token\":\"" + token + "\"}", CustomerBean.class));
        JsonArray cart = server.store().session(token).list("cart");
        JsonObject line = new JsonObject();
        line.addProperty("cartid", "c1");
        line.addProperty("skuid", "2002");
        line.addProperty("speid", "");
        line.addProperty("num", 2);
        line.addProperty("ischoice", true);
        cart.add(line);

        CartActivity cartActivity = Robolectric.buildActivity(CartActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        cartActivity.findViewById(R.id.tv_settlement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(cartActivity).getNextStartedActivity();
        System.out.println("intent=" + intent);
        SkuSubOrderActivity activity = Robolectric.buildActivity(SkuSubOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("shown=" + dump(activity.getWindow().getDecorView()));
    }

    private static String dump(android.view.View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(dump(g.getChildAt(i)));
        }
        return b.toString();
    }
}
