/*
 * Tests the daily check-in reached from Mine's gifts entry. Each test signs the seeded user in,
 * opens MainActivity on Mine and taps gifts, then reads the check-in views. Checking in adds beans
 * to the stored user and updates the button and streak. A user already marked as checked in today
 * gets a disabled button. MainActivity's controller is kept so `close` can log out and tear it
 * down.
 */
package com.valtelin.huifenxiang.user.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

/** The daily check-in from Mine's gifts entry: once a day, its beans added. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Created in `openDaily`. `close` tears it down, so each test must call `openDaily`.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The stored user object. One test reads the beans from it, and the other sets check-in fields
     * on it before the screen loads.
     */
    private JsonObject user;

    @Before
    public void logIn() {
        user = server.store().find("users", "tel", "13800000001");
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\"");
    }

    @After
    public void close() {
        App.logout();
        controller.pause().stop().destroy();
    }

    /**
     * Tab 1 is Mine. Idling after each step lets the tab and then the check-in view load from the
     * server.
     */
    private MainActivity openDaily() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_gifts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void checksInOnceAndAddsTheBeans() {
        MainActivity main = openDaily();
        // The seeded user starts with 120 beans.
        assertEquals("我的金豆：120", text(main, R.id.tv_attendance_gold_num));
        assertTrue(main.findViewById(R.id.tv_attendance_btn).isEnabled());

        main.findViewById(R.id.tv_attendance_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 120 before and 125 after, so one check-in adds 5 beans on the server.
        assertEquals(125, user.get("gold").getAsInt());
        assertEquals("今日已签到", text(main, R.id.tv_attendance_btn));
        assertEquals("本月已连续签到1天啦", text(main, R.id.tv_attendance_day_num));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void aDayAlreadyCheckedInCannotBeCheckedAgain() {
        // LocalDate's toString gives the ISO year-month-day form. Today's date marks the check-in
        // as already done.
        user.addProperty("lastcheckin", LocalDate.now().toString());
        // The streak shown comes from this stored count.
        user.addProperty("checkindays", 3);
        MainActivity main = openDaily();

        assertFalse(main.findViewById(R.id.tv_attendance_btn).isEnabled());
        assertEquals("本月已连续签到3天啦", text(main, R.id.tv_attendance_day_num));
    }
}
