/*
 * Opens CityActivity as callers do, through its static launchers from a plain activity, and checks
 * three uses. Picking from the letter-grouped list sets the app's city and finishes with
 * RESULT_OK. Search works by pinyin or Chinese after the input pause. In the out-of-sync mode a
 * pick goes back in the result intent while the app's city stays. The lists come from the stub
 * server, so each open idles the main looper before views are read.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import unnamed.CityBean;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Goes through launchForResult, so the intent carries whatever the launcher puts in it. 0x71
     * is only the request code.
     */
    private CityActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CityActivity.launchForResult(caller, 0x71);
        return open(shadowOf(caller).getNextStartedActivity());
    }

    /**
     * idle after setup lets the city list request finish before the test reads adapters.
     */
    private CityActivity open(Intent intent) {
        ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The list comes from the server grouped by letter; picking a city makes it the app's city. */
    @Test
    public void pickingACitySetsTheAppCity() {
        CityActivity activity = open();
        ExpandableListView list = activity.findViewById(R.id.elv_cities);
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 3);
        // The last group headed N wins. With none, group stays -1.
        int group = -1;
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if ("N".equals(list.getExpandableListAdapter().getGroup(i))) group = i;
        }
        CityBean nanjing = (CityBean) list.getExpandableListAdapter().getChild(group, 0);
        assertEquals("南京", nanjing.cityName);
        // The packed group and child position is turned into the list's flat row index, which
        // performItemClick takes. That index depends on which groups are expanded.
        shadowOf(list).performItemClick(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)) );
        assertEquals("南京", App.getCity());
        // 320100 is the id the server gives 南京.
        assertEquals("320100", App.getCityId());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** Typing initials, full pinyin or Chinese finds the city; a polyphone takes the group's reading. */
    @Test
    public void searchFindsCitiesByPinyin() {
        CityActivity activity = open();
        EditText edit = activity.searchEdit;
        ListView results = activity.findViewById(R.id.lv_search_result);
        String[][] cases = {{"cq", "重庆"}, {"chong", "重庆"}, {"xm", "厦门"}, {"长", "长沙"}};
        for (String[] c : cases) {
            edit.setText(c[0]);
            // 150 ms of looper time lets the search's pause pass before the results are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            assertEquals(c[0], 1, results.getAdapter().getCount());
            assertEquals(c[1], ((CityBean) results.getAdapter().getItem(0)).cityName);
        }
        // zq would be 重庆's initials under its other reading. Since the group's reading is used, it
        // finds nothing.
        edit.setText("zq");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(0, results.getAdapter().getCount());
    }

    /** Picked out of sync (a function's own city), the city only goes back to the caller; hot cities head the list. */
    @Test
    public void outOfSyncPickLeavesTheAppCity() {
        // App's city is set to the same 杭州 passed below, so a pick that wrongly changed it would
        // show at the end.
        App.setCity("杭州");
        App.setCityId("330100");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CityActivity.startWithCityOutSync(caller, 113, "杭州", 5, true);
        CityActivity activity = open(shadowOf(caller).getNextStartedActivity());
        ViewGroup hot = activity.findViewById(R.id.fl_hot_city);
        // The hot-city row holds four entries.
        assertEquals(4, hot.getChildCount());
        TextView chengdu = null;
        for (int i = 0; i < hot.getChildCount(); i++) {
            TextView city = (TextView) hot.getChildAt(i);
            // Only the entry matching the passed current city is selected.
            assertEquals("杭州".equals(city.getText().toString()), city.isSelected());
            if ("成都".equals(city.getText().toString())) chengdu = city;
        }
        chengdu.performClick();
        assertEquals("杭州", App.getCity());
        // The pick comes back as the parcelable extra city. 510100 is 成都's id in the stub data.
        CityBean picked = shadowOf(activity).getResultIntent().getParcelableExtra("city");
        assertEquals("510100", picked.cityid);
    }
}
