/*
 * Opens the date and time picker with an end date, then checks what confirm returns and how many
 * slots each day offers. Each screen is built from the Intent that launch produces, and the looper
 * is run a second ahead before any view is read. slot() finds a time by its label anywhere in the
 * window, so a test can click it without knowing the grid layout.
 */
package com.valtelin.huifenxiang.product.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** Appointment time: a picked slot goes back to the order; confirming without one asks for it. */
@RunWith(RobolectricTestRunner.class)
public class DateTimePickerActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Depth-first search for the first TextView whose text equals the label; it returns null when
     * none matches, and a click on that result then throws.
     */
    private static TextView slot(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = slot(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private DateTimePickerActivity open() {
        // A far end date, so no day in view is past the last one.
        return open("2099-12-31");
    }

    private DateTimePickerActivity open(String endDate) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // 13 is passed through as given.
        DateTimePickerActivity.launch(caller, 13, endDate);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        DateTimePickerActivity activity = Robolectric.buildActivity(DateTimePickerActivity.class, intent).setup().get();
        // Runs tasks due within the next second as well as those already queued; a plain idle
        // would leave the delayed ones waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void pickedSlotIsReturned() {
        DateTimePickerActivity activity = open();
        slot(activity.getWindow().getDecorView(), "10:00-11:00").performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The slot's label comes back as it was shown, under selected_time.
        assertEquals("10:00-11:00", shadowOf(activity).getResultIntent().getStringExtra("selected_time"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmWithoutSlotAsksForIt() {
        DateTimePickerActivity activity = open();
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_select_time), ShadowToast.getTextOfLatestToast());
        // The picker stays open after the toast.
        assertFalse(activity.isFinishing());
    }

    /** The last day to pick is tomorrow: of the pager's three days, the day after shows no slot. */
    @Test
    public void daysPastTheLastOneOfferNoSlot() {
        // Now plus 86,400,000 ms, formatted as yyyy-MM-dd in the default time zone, gives
        // tomorrow's date.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));
        DateTimePickerActivity activity = open(tomorrow);
        ViewPager pager = activity.findViewById(R.id.time_pager);
        Set<GridView> days = new HashSet<>();
        // item takes 0 and then 2. A ViewPager keeps the current page and the ones next to it, so
        // the first pass holds days 0 and 1 and the second holds days 1 and 2.
        for (int item = 0; item < 3; item += 2) {
            pager.setCurrentItem(item, false);
            shadowOf(Looper.getMainLooper()).idle();
            // The set keeps day 1's grid once, although both passes see it, which leaves three
            // distinct grids.
            for (int i = 0; i < pager.getChildCount(); i++) days.add((GridView) pager.getChildAt(i));
        }
        int slots = 0;
        for (GridView day : days) slots += day.getAdapter().getCount();
        assertEquals(3, days.size());
        // Two days list every time in picker_times and the day past the last one lists none; with
        // 12 times this gives 24.
        assertEquals(2 * activity.getResources().getStringArray(R.array.picker_times).length, slots);
    }
}
