/*
 * Drives the keyword screen under Robolectric. A helper opens it the way a caller would, and the
 * tests then tap a district cell or type text and read the result the screen finishes with. The
 * helper runs AsyncTask work inline and drains the main looper, so the districts and business
 * circles are loaded before any assertion runs.
 */
package com.valtelin.huifenxiang.product.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.valtelin.huifenxiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The keyword screen: the city's districts and business circles, or typed text, go back as the keyword. */
@RunWith(RobolectricTestRunner.class)
public class HotelKeywordActivityTest {

    /**
     * Opens the screen through its own start method, so the intent built there is the one under
     * test. The intent recorded on the caller's shadow for a for-result start is then used to
     * build the activity.
     */
    private HotelKeywordActivity open(String cityId) {
        // Runs AsyncTask bodies on the calling thread, so the screen's loading finishes
        // synchronously instead of waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HotelKeywordActivity.start(caller, cityId, 18);
        HotelKeywordActivity activity = Robolectric.buildActivity(HotelKeywordActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // Drains posted main-thread work so the grids' adapters are filled before the helper
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickingADistrictReturnsIt() {
        HotelKeywordActivity activity = open("330100");
        GridView areas = activity.findViewById(R.id.cgv_area);
        // 7 districts padded to 9 cells, two rows shown until the header expands them
        assertEquals(6, areas.getAdapter().getCount());
        activity.findViewById(R.id.spiv_area).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the looper
        assertEquals(9, areas.getAdapter().getCount());
        areas.performItemClick((View) null, 7, 7); // a padding cell: nothing happens
        assertEquals(false, activity.isFinishing());
        // Position 0 is the first district, and its name must come back as the "keyword" extra
        // with RESULT_OK.
        areas.performItemClick((View) null, 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("西湖区", shadowOf(activity).getResultIntent().getStringExtra("keyword"));
    }

    @Test
    public void typedTextIsTheKeyword() {
        HotelKeywordActivity activity = open("330100");
        GridView circles = activity.findViewById(R.id.cgv_circle);
        // Reading the circle grid's second item proves the circles loaded before typing. Pressing
        // OK then returns the edit text's content.
        assertEquals("武林广场", circles.getAdapter().getItem(1).toString());
        ((EditText) activity.findViewById(R.id.edt_search)).setText("如家");
        activity.findViewById(R.id.tv_ok).performClick();
        assertEquals("如家", shadowOf(activity).getResultIntent().getStringExtra("keyword"));
    }
}
