/*
 * Books a hotel room through the UI. openForm() signs in, opens HotelDetailActivity for hotel 2001
 * for two nights from today, taps book on one price row of the first room type, and builds the
 * HotelSubOrderActivity it starts. roomsUp(), guest() and submit() then act on that shared form,
 * and orders() reads the session's "hotel_orders" list from the stub server. One test checks the
 * stored order and cancels it from its detail; the other checks the room cap and the form's
 * refusals.
 */
package com.valtelin.huifenxiang.product.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


/** Job 3: a room booked from the hotel's detail (guests, rooms, phone, submit), its order shown and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private String token;
    /**
     * Set by openForm(); every helper below needs openForm() to have been called first.
     */
    private HotelSubOrderActivity form;

    /** Logged in, on the detail of 西子湖畔酒店 for two nights from today, a price plan of 高级大床房 booked. */
    private void openForm(int planRow) {
        token = server.signIn("13800000001", "");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        HotelDetailActivity.startWithDates(host, "2001", day.format(new Date()),
                day.format(new Date(System.currentTimeMillis() + 2 * 86400000L)));
        HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        // The first child of the room list is the first room type; its price plans are the rows of
        // llv_room_price.
        ViewGroup room = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.llv_room_type)).getChildAt(0);
        ViewGroup plans = room.findViewById(R.id.llv_room_price);
        // planRow chooses the price plan; row 1 is the one the second test caps at three rooms.
        plans.getChildAt(planRow).findViewById(R.id.tv_hotel_book).performClick();
        form = Robolectric.buildActivity(HotelSubOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void roomsUp(int taps) {
        for (int i = 0; i < taps; i++) {
            form.findViewById(R.id.iv_count_up).performClick();
            // Idling after each tap lets the guest row added for a new room exist before the next
            // tap or lookup.
            idle();
        }
    }

    /** The name field of guest n (1 = the fixed first one). */
    private TextView guest(int n) {
        if (n == 1) return form.findViewById(R.id.lte_check_in_1);
        // Extra guests start at index 0 of ll_more_check, so guest 2 is child 0 and guest 3 is
        // child 1.
        return ((ViewGroup) form.findViewById(R.id.ll_more_check)).getChildAt(n - 2).findViewById(R.id.lte_check_in);
    }

    private void submit() {
        form.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    private JsonArray orders() {
        return server.store().session(token).list("hotel_orders");
    }

    @Test
    public void booksTwoRoomsForTwoNightsThenCancelsTheOrder() {
        openForm(0);
        assertEquals("西子湖畔酒店", ((TextView) form.findViewById(R.id.tv_hotel_name)).getText().toString());
        // One tap takes the count from 1 to 2 rooms and adds one more guest row.
        roomsUp(1);
        guest(1).setText("张三");
        guest(2).setText("李四");
        ((TextView) form.findViewById(R.id.lte_check_phone)).setText("13800000001");
        submit();

        JsonObject order = orders().get(0).getAsJsonObject();
        // 399 a night for two nights and two rooms: 399 * 2 * 2 = 1596.
        assertEquals(399.0 * 2 * 2, order.get("totalprice").getAsDouble(), 0.001);
        // Guests are sent in the order they were entered, each as an object holding a name.
        assertEquals("[{\"name\":\"张三\"},{\"name\":\"李四\"}]", order.get("peoplelist").toString());
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotelOrderDetailActivity.start(host, order.get("orderno").getAsString());
        HotelOrderDetailActivity detail = Robolectric.buildActivity(HotelOrderDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("待付款", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        detail.findViewById(R.id.tv_order_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // This reads the object fetched before the cancel, so it sees 6 only if the store updates
        // that same JsonObject in place.
        assertEquals(6, order.get("ordersts").getAsInt());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void roomsStopAtThePlansLimitAndEachGuestAndThePhoneAreChecked() {
        openForm(1); // 含单早: at most 3 rooms
        // Four taps from 1 would give 5 rooms, but the count stops at 3, which leaves two extra
        // guest rows.
        roomsUp(4);
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.ll_more_check)).getChildCount());

        guest(1).setText("张三");
        guest(2).setText("李四");
        // The third guest is still blank, so the toast names guest 3.
        submit();
        assertEquals(form.getString(R.string.please_input_checkin_man, 3), ShadowToast.getTextOfLatestToast());

        guest(3).setText("王五");
        ((TextView) form.findViewById(R.id.lte_check_phone)).setText("12345");
        submit();
        assertEquals(form.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());
        // After both refusals nothing is stored, no pay screen opens, and submit is usable again.
        assertEquals(0, orders().size());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
    }
}
