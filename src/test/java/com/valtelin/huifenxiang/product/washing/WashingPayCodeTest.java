/*
 * Tests the pay-code screen of a car-wash ticket against the stub store. Setup logs in through the
 * store and through App with the same token, and keeps the store session so tests can add wash
 * orders with a chosen status. open launches the screen from a plain host activity with an order
 * number and title, then builds it from that intent and idles. The checks cover a paid ticket's
 * code, shown split after its third character, along with its title, remark and validity. An
 * unpaid ticket must show the server's message and an empty code, and a ticket with status 4 must
 * post one code-used event and finish.
 */
package com.valtelin.huifenxiang.product.washing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import unnamed.CodeUsedEvent;
import unnamed.CustomerBean;
import unnamed.EventBus2;

/** A wash ticket's pay code: shown (grouped by three) for a paid ticket; refused when unpaid; closes when used. */
@RunWith(RobolectricTestRunner.class)
public class WashingPayCodeTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The store session for the logged-in token; ticket() appends orders to its washing_orders
     * list.
     */
    private Store.Session session;

    @Before
    public void logIn() {
        String token = server.store().login("13800000001");
        session = server.store().session(token);
        // App is logged in with a user whose token is the one the store issued, so both sides
        // share the session.
        App.login("13800000001", new Gson().fromJson("{\"userid\":\"1\",\"token\":\"" + token + "\"}", CustomerBean.class));
    }

    /**
     * Builds a wash order for the fixed shop and item with the given sts, adds it to the session,
     * and returns the same object, which the test later reads its paycode from.
     */
    private JsonObject ticket(String orderNo, int sts) {
        JsonObject o = new JsonObject();
        o.addProperty("orderno", orderNo);
        o.addProperty("shopid", "1201");
        o.addProperty("shopname", "洁净洗车");
        o.addProperty("itemname", "标准洗车");
        o.addProperty("sts", sts);
        session.list("washing_orders").add(o);
        return o;
    }

    private WashingPayCodeActivity open(String orderNo) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WashingPayCodeActivity.start(host, orderNo, "洁净洗车-标准洗车");
        Intent intent = shadowOf(host).getNextStartedActivity();
        WashingPayCodeActivity screen = Robolectric.buildActivity(WashingPayCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aPaidTicketShowsItsCode() {
        JsonObject o = ticket("W100", 1);
        // The order is paid in the store before the screen opens, so the code fetch finds it paid.
        server.store().pay("W100");
        WashingPayCodeActivity screen = open("W100");
        String code = Store.text(o, "paycode");
        // The expected text is the stored code with a space after the third character; "123456",
        // for example, would show as "123 456".
        assertEquals(code.substring(0, 3) + " " + code.substring(3), text(screen, R.id.tv_code));
        assertEquals("洁净洗车-标准洗车", text(screen, R.id.tv_title));
        assertTrue(text(screen, R.id.tv_remark).startsWith("*请在商户处出示此码"));
        assertTrue(text(screen, R.id.tv_time).startsWith("有效期 4分"));
    }

    @Test
    public void anUnpaidTicketShowsTheServersMessageAndAUsedOneCloses() {
        // Status 1 without a payment in the store: the screen shows the server's refusal as a
        // toast and leaves the code empty.
        ticket("W101", 1);
        WashingPayCodeActivity unpaid = open("W101");
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(unpaid, R.id.tv_code));

        List<Object> events = new ArrayList<>();
        // The subscription has to exist before the used ticket is opened, or the event would be
        // missed.
        EventBus2.getDefault().toObservable(CodeUsedEvent.class).subscribe(events::add);
        ticket("W102", 4);
        WashingPayCodeActivity used = open("W102");
        // Opening an order with sts 4 posts exactly one CodeUsedEvent and the screen finishes
        // itself.
        assertEquals(1, events.size());
        assertTrue(used.isFinishing());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
