/*
 * Exercises ticket booking from a scenic spot through the sale-date screen and the order form to
 * the order detail, against the stub server. Setup signs in, stores two travellers, and walks spot
 * detail, the first on-sale ticket's detail and reservation, leaving the sale-date screen in dates
 * for every test to start from. Helpers build each next screen from the last started intent, tap
 * counters and submit buttons, fill the contact fields, and answer the traveller picker either
 * with a made-up result or by driving the real picker. The tests check prices and red-packet
 * discount, the stored order and its travellers, the leader choice, and the validation toasts that
 * stop a submission.
 */
package com.valtelin.huifenxiang.product.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;
import com.valtelin.huifenxiang.user.travelers.MyTravelersActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.Traveler;

/**
 * Jobs 4 and 5: 灵隐寺成人票 booked from its ticket detail (first sale day, two adults), the order form (contact,
 * one traveller per ticket, the leader, the terms) sent, and the order shown.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketPurchaseTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Session token from signIn; tests use it to reach the store's traveller and ticket-order
     * lists.
     */
    private String token;
    /**
     * The sale-date screen reached in setup; later screens are launched from it, and it stays set
     * up so the detail test can start from it too.
     */
    private TicketSaleDateActivity dates;

    @Before
    public void openSaleDates() {
        token = server.signIn("13800000001", "");
        JsonArray travelers = server.store().session(token).list("travelers");
        // Two stored travellers, t1 and t2, so that two tickets can each get one; lenient Gson
        // accepts the single quotes.
        travelers.add(new Gson().fromJson("{trid:'t1',trname:'张三',areacode:'+86',phone:'13900000001'}", JsonObject.class));
        travelers.add(new Gson().fromJson("{trid:'t2',trname:'李四',areacode:'+86',phone:'13900000002'}", JsonObject.class));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScenicSpotDetailActivity.startWithActivity(host, "3001");
        ScenicSpotDetailActivity spot = launch(host, ScenicSpotDetailActivity.class);
        ((ViewGroup) spot.findViewById(R.id.llv_on_sale)).getChildAt(0).findViewById(R.id.tv_sale_detail).performClick();
        // The click on the first on-sale row's detail button must come before launch, which reads
        // the next started intent and fails if that intent targets another screen.
        TicketDetailActivity ticket = launch(spot, TicketDetailActivity.class);
        ticket.findViewById(R.id.btn_reservation).performClick();
        dates = launch(ticket, TicketSaleDateActivity.class);
    }

    /**
     * Runs everything queued on the main looper; each click that may start a request or post to
     * the UI is followed by it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next intent started from the given activity, asserts it targets the expected
     * class, builds and sets up that activity, and idles. Each call consumes one started intent,
     * so a wrong screen fails here rather than later; if nothing was started, the null intent
     * makes the call fail with a NullPointerException.
     */
    private static <T extends Activity> T launch(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /** Taps + on the spec row (0 adults, 1 children) n times. */
    private void more(int row, int n) {
        // Rows are found by position, so row 0 is the adult spec and row 1 the child spec only as
        // long as the screen builds them in that order.
        View counter = ((ViewGroup) dates.findViewById(R.id.llv_person_count)).getChildAt(row);
        for (int i = 0; i < n; i++) {
            // Each tap is followed by an idle so any update it posts runs before the next tap.
            counter.findViewById(R.id.iv_count_up).performClick();
            idle();
        }
    }

    private static void submit(Activity screen) {
        // Each screen submitted here uses the same btn_submit id.
        screen.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    /** The picker's answer, as MyTravelersActivity gives it: the travellers picked. */
    private static void pick(Activity form, String... ids) {
        // Consumes the picker request the form just started and checks its target, but builds no
        // picker; the made-up answer gives t1 the first fixture's name and phone and any other id
        // the second's.
        Intent asked = shadowOf(form).getNextStartedActivity();
        assertEquals(MyTravelersActivity.class.getName(), asked.getComponent().getClassName());
        ArrayList<Traveler> list = new ArrayList<>();
        for (String id : ids) {
            Traveler t = new Traveler();
            t.trid = id;
            t.trname = id.equals("t1") ? "张三" : "李四";
            t.areacode = "+86";
            t.phone = id.equals("t1") ? "13900000001" : "13900000002";
            list.add(t);
        }
        // Handing the result to the original request intent lets the form's result handler match
        // it; the answer carries the travellers under "list" and cetype 1.
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", list).putExtra("cetype", 1));
        idle();
    }

    @Test
    public void buysTwoAdultTicketsWithTheirTravellersAndShowsTheOrder() {
        // The 6.6 red packet comes off the 90.0 ticket total that is later stored for two adults:
        // 90.0 − 6.6 = 83.40.
        server.store().session(token).user.addProperty("redpacket", 6.6); // taken off on the sale-date screen
        more(0, 2);
        assertEquals("¥83.40", ((TextView) dates.findViewById(R.id.tv_total_price)).getText().toString());
        submit(dates);
        TicketSubOrderActivity form = launch(dates, TicketSubOrderActivity.class);
        // The form must show the same discounted total that the sale-date screen computed.
        assertEquals("¥83.40", ((TextView) form.findViewById(R.id.tv_total_price)).getText().toString());
        fillContact(form);
        ((ViewGroup) form.findViewById(R.id.llv_travelers)).getChildAt(0).findViewById(R.id.ll_specifications).performClick();
        // peek leaves the intent in place for pick to consume; the picker is asked for 2
        // travellers, one per adult ticket.
        assertEquals(2, shadowOf(form).peekNextStartedActivity().getIntExtra("travelerCount", 0));
        pick(form, "t1", "t2");
        form.findViewById(R.id.ll_leader_tab).performClick();
        // The leader tab opens the picker again and is answered with t1 alone.
        pick(form, "t1");
        ((TextView) form.findViewById(R.id.et_destination_phone)).setText("13900000001");
        form.findViewById(R.id.ll_agree).performClick();
        idle();
        submit(form);
        assertNull(ShadowToast.getTextOfLatestToast());

        JsonObject order = server.store().session(token).list("ticket_orders").get(0).getAsJsonObject();
        // The stored order keeps the pre-discount total of 90.0 and the 83.4 paid after the red
        // packet, and describes the spec and count as the adult spec times 2.
        assertEquals(90.0, order.get("totalprice").getAsDouble(), 0.001);
        assertEquals(83.4, order.get("payamount").getAsDouble(), 0.001);
        assertEquals("成人票x2", order.get("spenumdes").getAsString());
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen is asked for the discounted 83.4, not the 90.0 total.
        assertEquals(83.4, pay.getDoubleExtra("price", 0), 0.001);

        // start only needs a context, so the still-open dates screen serves as the launcher for
        // the order detail.
        TicketOrderDetailActivity.start(dates, order.get("orderno").getAsString());
        TicketOrderDetailActivity detail = launch(dates, TicketOrderDetailActivity.class);
        assertEquals("待付款", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        List<String> travellers = new ArrayList<>();
        ViewGroup rows = detail.findViewById(R.id.llv_deal_info);
        // The first two deal rows must list the travellers in pick order, t1 then t2.
        for (int i = 0; i < 2; i++) {
            travellers.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_traveler_name)).getText().toString());
        }
        assertEquals("[张三, 李四]", travellers.toString());
    }

    /** The two travellers picked again in the other order: the leader chosen is still the one the order names. */
    @Test
    public void leaderStaysWithItsTravellerWhenPickedAgain() {
        more(0, 2);
        submit(dates);
        TicketSubOrderActivity form = launch(dates, TicketSubOrderActivity.class);
        fillContact(form);
        ViewGroup specs = form.findViewById(R.id.llv_travelers);
        specs.getChildAt(0).findViewById(R.id.ll_specifications).performClick();
        pick(form, "t1", "t2");
        form.findViewById(R.id.ll_leader_tab).performClick();
        pick(form, "t1");
        // Picking the two again, this time in reverse, reorders the travellers after the leader
        // was set; the stored travlist must still flag t1's name as leader.
        specs.getChildAt(0).findViewById(R.id.ll_specifications).performClick();
        pick(form, "t2", "t1");
        ((TextView) form.findViewById(R.id.et_destination_phone)).setText("13900000001");
        form.findViewById(R.id.ll_agree).performClick();
        idle();
        submit(form);

        List<String> leaders = new ArrayList<>();
        // Gathers the name of each traveller whose isleader is 1, so a second or moved leader
        // would show in the list.
        for (JsonElement t : server.store().session(token).list("ticket_orders").get(0).getAsJsonObject().getAsJsonArray("travlist")) {
            if (t.getAsJsonObject().get("isleader").getAsInt() == 1) leaders.add(t.getAsJsonObject().get("trname").getAsString());
        }
        assertEquals("[张三]", leaders.toString());
    }

    /** The order form's contact: name, phone and a valid email. */
    private static void fillContact(Activity form) {
        ((TextView) form.findViewById(R.id.lte_contact_name)).setText("张三");
        ((TextView) form.findViewById(R.id.et_contact_phone)).setText("13800000001");
        ((TextView) form.findViewById(R.id.lte_contact_email)).setText("zs@example.com");
    }

    /** Taps the first row of the traveller picker the form opened and 完成; hands its answer back; the names picked. */
    private static List<String> pickInPicker(Activity form) {
        // Unlike pick, builds the real picker from the form's request, taps its first row and 完成,
        // then returns the picker's own result code and intent to the form. The names come from
        // that answer, so they show which traveller the picker listed first.
        Intent asked = shadowOf(form).getNextStartedActivity();
        MyTravelersActivity picker = Robolectric.buildActivity(MyTravelersActivity.class, asked).setup().visible().get();
        idle();
        picker.onItemClick(0, picker.getAdapter().getItem(0));
        FromStart.click(picker.getWindow().getDecorView(), "完成");
        Intent answer = shadowOf(picker).getResultIntent();
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), answer);
        idle();
        List<String> names = new ArrayList<>();
        for (Traveler t : answer.<Traveler>getParcelableArrayListExtra("list")) names.add(t.trname);
        return names;
    }

    /** In the picker itself: the child's list leaves out the adult's traveller; the leader is chosen; the order is made. */
    @Test
    public void travellersAndLeaderChosenInThePicker() {
        // Both stored travellers get a one-entry certificate list of cetype 1, the same cetype
        // that pick hands back, before the real picker is opened.
        for (JsonElement t : server.store().session(token).list("travelers")) {
            t.getAsJsonObject().add("celist", new Gson().fromJson("[{cetype:1,cecode:'330106199001011234'}]", JsonArray.class));
        }
        // One adult on row 0 and one child on row 1, so the form gets two spec rows.
        more(0, 1);
        more(1, 1);
        submit(dates);
        TicketSubOrderActivity form = launch(dates, TicketSubOrderActivity.class);
        fillContact(form);
        ViewGroup specs = form.findViewById(R.id.llv_travelers);
        specs.getChildAt(0).findViewById(R.id.ll_specifications).performClick();
        // The adult row takes t1 through a made-up answer; the child's real picker must then list
        // the other traveller first.
        pick(form, "t1");
        specs.getChildAt(1).findViewById(R.id.ll_specifications).performClick();
        assertEquals("[李四]", pickInPicker(form).toString());
        form.findViewById(R.id.ll_leader_tab).performClick();
        // The leader picker's first row is the adult's traveller.
        assertEquals("[张三]", pickInPicker(form).toString());
        ((TextView) form.findViewById(R.id.et_destination_phone)).setText("13900000001");
        form.findViewById(R.id.ll_agree).performClick();
        idle();
        submit(form);

        assertNull(ShadowToast.getTextOfLatestToast());
        // Exactly one order, with no toast, shows that the submission went through once.
        assertEquals(1, server.store().session(token).list("ticket_orders").size());
    }

    @Test
    public void theCountsAndTravellersTheCodeChecks() {
        // With only the child counter raised, submit is refused with the toast shown next.
        more(1, 1); // a child alone
        submit(dates);
        assertEquals("该门票规格不可单独预订！", ShadowToast.getTextOfLatestToast());
        // Five more adults make 5 + 1 = 6 tickets, one over the plan's maximum of 5, so this
        // submit is refused too.
        more(0, 5); // 5 adults + 1 child: over the plan's 5
        submit(dates);
        assertEquals("套餐订单的最大预订数为5！", ShadowToast.getTextOfLatestToast());
        // Neither refused submit started the order form.
        assertNull(shadowOf(dates).getNextStartedActivity());

        ((ViewGroup) dates.findViewById(R.id.llv_person_count)).getChildAt(1).findViewById(R.id.iv_count_down).performClick();
        idle();
        // After the child's count-down, 5 adults and no child meet the limit of 5, so this submit
        // opens the form.
        submit(dates);
        TicketSubOrderActivity form = launch(dates, TicketSubOrderActivity.class);
        ((TextView) form.findViewById(R.id.lte_contact_name)).setText("张三");
        ((TextView) form.findViewById(R.id.et_contact_phone)).setText("13800000001");
        ((TextView) form.findViewById(R.id.lte_contact_email)).setText("zs@example");
        submit(form);
        // An email without a dotted domain is refused with the app's invalid_email string before
        // anything else on the form is checked.
        assertEquals(form.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.lte_contact_email)).setText("zs@example.com");
        submit(form);
        // With a valid email the form reaches the traveller check; no adult traveller has been
        // picked.
        assertEquals("请选择出行人（成人票）！", ShadowToast.getTextOfLatestToast());
        // None of the refused submits stored an order.
        assertEquals(0, server.store().session(token).list("ticket_orders").size());
    }
}
