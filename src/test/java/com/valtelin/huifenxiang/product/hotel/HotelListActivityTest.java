/*
 * Opens the hotel list with a city id, a stay window, a keyword and two empty filter lists,
 * against a stub server, then collects the hotel names the list lays out. Comparing sets makes the
 * check independent of row order and duplicate rows, and any hotel beyond the expected two fails
 * it.
 */
package com.valtelin.huifenxiang.product.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.DefaultSmartRecyclerView;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The hotel list: the city's hotels the server finds for the keyword, and no others. */
@RunWith(RobolectricTestRunner.class)
public class HotelListActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheCitysHotelsMatchingTheKeyword() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HotelListActivity.start(caller, "330100", "2030-01-10", "2030-01-12", "上城区",
                Collections.emptyList(), Collections.emptyList());
        HotelListActivity activity = Robolectric.buildActivity(HotelListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        // Lets the server response reach the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = ((DefaultSmartRecyclerView) activity.findViewById(R.id.smart_recycle_view)).getRecyclerView();
        // Measuring and laying out by hand makes the RecyclerView create child views. The
        // 4000-pixel height gives room for the rows to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_hotel_name);
            // Children lacking a tv_hotel_name view are skipped rather than failing the loop.
            if (name != null) names.add(name.getText().toString());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("钱江豪华大酒店", "湖滨舒适酒店")), names);
    }
}
