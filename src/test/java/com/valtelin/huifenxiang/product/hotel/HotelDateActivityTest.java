/*
 * Exercises HotelDateActivity's calendar. open() starts it with today and tomorrow as the stay,
 * and tap() finds a date's cell in the three month grids and clicks it. The first tap sets
 * check-in and the second sets check-out; a valid pair finishes the screen with RESULT_OK and both
 * dates as SimpleDate extras, while a bad pair only shows a toast. All dates come from day(),
 * which is today's midnight plus an offset, so every comparison is by calendar day.
 */
package com.valtelin.huifenxiang.product.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.valtelin.huifenxiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import unnamed.CheckDay;
import unnamed.SimpleDate;

/** The stay's dates: check-in then check-out, checked against each other, returned to the search home. */
@RunWith(RobolectricTestRunner.class)
public class HotelDateActivityTest {

    private static SimpleDate day(int fromToday) {
        Date now = new Date();
        // The old Date constructor rolls an out-of-range day into the next month, so on the 30th
        // of a 30-day month day(5) is the 5th of the next month, and it sets no time, so the
        // result is midnight.
        return new SimpleDate(new Date(now.getYear(), now.getMonth(), now.getDate() + fromToday));
    }

    private HotelDateActivity open() {
        // the extras HotelActivity puts when the date row is tapped
        Intent intent = new Intent().putExtra("checkInDate", day(0)).putExtra("checkOutDate", day(1));
        return Robolectric.buildActivity(HotelDateActivity.class, intent).setup().get();
    }

    /** Taps the cell of that date in whichever month grid shows it. */
    private static void tap(Activity activity, SimpleDate date) {
        // The grids are searched in order and the first matching cell is clicked.
        for (int include : new int[]{R.id.date_include1, R.id.date_include2, R.id.date_include3}) {
            GridView grid = activity.findViewById(include).findViewById(R.id.include_date_gridview);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                SimpleDate d = ((CheckDay) grid.getAdapter().getItem(i)).getDate();
                // Cells with a null date are skipped, and a match needs compareTo to report the
                // same day.
                if (d != null && d.compareTo(date) == 0) {
                    // Passing a null view still sends the position to the grid's item click
                    // listener.
                    grid.performItemClick((View) null, i, i);
                    return;
                }
            }
        }
        // Fails the test when no grid holds the date, for example an offset past the last month
        // shown.
        throw new AssertionError("no cell for the date");
    }

    @Test
    public void checkInThenCheckOutReturnsTheStay() {
        HotelDateActivity activity = open();
        tap(activity, day(2));
        tap(activity, day(5));
        // Idling lets the posted finish and result land before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(0, ((SimpleDate) result.getSerializableExtra("checkInDate")).compareTo(day(2)));
        assertEquals(0, ((SimpleDate) result.getSerializableExtra("checkOutDate")).compareTo(day(5)));
    }

    @Test
    public void checkOutMustFollowCheckInWithinThirtyNights() {
        HotelDateActivity activity = open();
        tap(activity, day(3));
        // A day before the check-in is refused with a toast and the check-in stays.
        tap(activity, day(2));
        assertEquals("退房日期必须比入住日期大！", ShadowToast.getTextOfLatestToast());
        // 34 - 3 = 31 nights, one over the limit, so this is refused too.
        tap(activity, day(34));
        assertEquals("酒店最多支持预订30晚！", ShadowToast.getTextOfLatestToast());
        // tapping the check-in again clears it; the next tap is a new check-in
        tap(activity, day(3));
        // After the clear, day(1) becomes the check-in and day(2) the check-out, which finishes
        // the screen.
        tap(activity, day(1));
        tap(activity, day(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((SimpleDate) shadowOf(activity).getResultIntent().getSerializableExtra("checkInDate")).compareTo(day(1)));
    }

    @Test
    public void aDayBeforeTodayIsNoCheckIn() {
        // Yesterday would then be in no grid and tap() would throw, so the test returns early.
        if (new Date().getDate() == 1) return; // the first grid starts today
        HotelDateActivity activity = open();
        // The tap on yesterday is expected to be ignored, so day(1) becomes the check-in and
        // nothing finishes.
        tap(activity, day(-1));
        tap(activity, day(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }
}
