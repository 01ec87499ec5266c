/*
 * Exercises the JD detail screen against the stub server. One test signs in, checks the shown
 * good, switches specification, adds to the cart and starts a purchase. The other stays logged out
 * and expects the login screen. Helpers open the screen through its own start method, click and
 * then drain the main looper, find a specification row by its SpecItem tag, and flatten a view
 * tree's text for contains checks.
 */
package com.valtelin.huifenxiang.product.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.sku.SkuSubOrderActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SpecItem;

/** A JD good's detail: name, price, promotion and its group's specifications; another specification; add to cart; buy now. */
@RunWith(RobolectricTestRunner.class)
public class JDDetailActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void detailAddsToCartAndBuys() {
        String token = server.signIn("13800000001", "");
        JDDetailActivity activity = open("3001");
        String shown = text(activity.getWindow().getDecorView());
        // The rendered text must hold the name, the price, the promotion and both specifications
        // of the group.
        assertTrue(shown, shown.contains("京东自营 智能电热水壶") && shown.contains("129") && shown.contains("赠杯垫一个")
                && shown.contains("1.5升") && shown.contains("1.7升"));

        // Choosing the other specification should reprice the screen, hence the check for its
        // price.
        click(find(activity.getWindow().getDecorView(), "1.7升"));
        assertTrue(text(activity.getWindow().getDecorView()).contains("149"));

        click(activity.findViewById(R.id.btn_add_cart));
        // The cart line written to the session must be for the specification now chosen, 3002, not
        // the opened 3001, and must have a count of 1.
        JsonObject line = server.store().session(token).list("cart").get(0).getAsJsonObject();
        assertEquals("3002", line.get("skuid").getAsString());
        assertEquals(1, line.get("num").getAsInt());

        click(activity.findViewById(R.id.btn_purchase));
        // Only the started intent's target is checked; the order form itself is not built.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkuSubOrderActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Logged out, adding to the cart asks for a login and sends nothing. */
    @Test
    public void loggedOutAddAsksLogin() {
        JDDetailActivity activity = open("3001");
        click(activity.findViewById(R.id.btn_add_cart));
        // Only the started login intent is asserted; the session's cart list is not inspected
        // here.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starting from the application context records the intent on the application's shadow, and
     * that intent is then used to build the activity.
     */
    private static JDDetailActivity open(String skuid) {
        JDDetailActivity.start(RuntimeEnvironment.getApplication(), skuid);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JDDetailActivity activity = Robolectric.buildActivity(JDDetailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Draining the looper after each click lets posted handlers and server replies land before the
     * next assertion.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The specification row showing that name (the view that holds its SpecItem). */
    private static View find(View v, String name) {
        // A view matches only if its tag is a SpecItem and some text under it contains the name.
        // The first match in depth-first order wins, and null comes back if nothing matches.
        if (v.getTag() instanceof SpecItem && text(v).contains(name)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View v) {
        // Each TextView's text ends with "|", so a contains check must match within one view. For
        // example, separate views "1.5" and "升" flatten to "1.5|升|" and do not satisfy "1.5升".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Other groups contribute their children's text in order; a view that is neither a
            // TextView nor a group gives an empty string.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
