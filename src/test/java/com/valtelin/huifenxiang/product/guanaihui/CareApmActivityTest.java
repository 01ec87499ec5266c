/*
 * Drives the care appointment form with Robolectric against a StubServerRule server. open() starts
 * CareApmActivity through its static start() from a bare host activity, passing an AppointmentInfo
 * already filled in and dated two days ahead, then builds the screen from the intent the host
 * recorded. Each test signs in first because the confirm is expected to write an "apms" entry into
 * that session's store. Idling the main looper after each click lets posted work and server
 * replies finish before the assertions read toasts, the finishing state or the store.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import unnamed.AppointmentInfo;

/** Booking a care appointment: the form (here a booking being moved) -> make_appointment. */
@RunWith(RobolectricTestRunner.class)
public class CareApmActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void confirmBooksTheDayAtTheShop() {
        // The returned token picks the session whose "apms" list is counted after the confirm.
        String token = server.signIn("13800000001", "\"userid\":\"1\"");
        CareApmActivity screen = open();
        screen.findViewById(R.id.tv_confirm).performClick();
        // The booking reply comes back on the main looper, so without idling neither the toast nor
        // the finish would be visible yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(1, server.store().session(token).list("apms").size());
    }

    /** Closing the date picker with its confirm but no day picked keeps the booked day. */
    @Test
    public void datePickerConfirmedWithoutADayKeepsTheDay() {
        server.signIn("13800000001", "\"userid\":\"1\"");
        CareApmActivity screen = open();
        screen.findViewById(R.id.lte_appointment_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No calendar day is selected before this confirm, so the field must still show the day
        // two days ahead that open() put in apmtimedesc.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(LocalDate.now().plusDays(2).toString(),
                ((TextView) screen.findViewById(R.id.lte_appointment_time)).getText().toString());
    }

    private static CareApmActivity open() {
        AppointmentInfo apm = new AppointmentInfo();
        apm.apmuser = "张三";
        apm.apmphone = "13800000001";
        apm.apmidentity = "11010519491231002X";
        apm.apmshopid = "3102";
        apm.apmshopname = "关爱体检中心（滨江店）";
        apm.apmtimedesc = LocalDate.now().plusDays(2).toString();
        // A plain host activity gives start() something to launch from; the intent it records
        // carries the form's extras.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CareApmActivity.start(host, 7, 1, "C1", null, "体检套餐", 1, 199f, apm, "2099-12-31", 1);
        // Building from the recorded intent gives the form exactly the extras that start() packed.
        CareApmActivity screen = Robolectric.buildActivity(CareApmActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
