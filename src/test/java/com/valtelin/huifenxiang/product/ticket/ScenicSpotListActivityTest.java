/*
 * Checks that the scenic-spot list shows exactly the spots the stub server holds for the city
 * saved as the last ticket city. A plain host activity saves that city in app preferences and
 * launches the list. The list activity is built from the started intent, made visible, and idled
 * so its fetch lands. The RecyclerView is then found by a tree search and laid out by hand so that
 * its rows exist as children whose titles can be read and compared.
 */
package com.valtelin.huifenxiang.product.ticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.CityBean;

/** The scenic-spot list: the spots the server holds for the last ticket city, and no others. */
@RunWith(RobolectricTestRunner.class)
public class ScenicSpotListActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheTicketCitysSpots() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The city must be saved before start, since the list is expected to load spots for this
        // saved city.
        AppPreferences.getInstance(caller).saveLastTicketCity(new CityBean("330100", "杭州"));
        ScenicSpotListActivity.start(caller);
        ScenicSpotListActivity activity = Robolectric.buildActivity(ScenicSpotListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = find(activity.getWindow().getDecorView());
        // Without a measure and layout pass the RecyclerView creates no child rows; the 4000-pixel
        // height gives the two expected rows room to be laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_scenic_spot_title);
            // Children without the title view are skipped rather than failing the lookup.
            if (title != null) titles.add(title.getText().toString());
        }
        // Sorting removes any dependence on the server's order; the expected list is written in
        // the same natural string order.
        titles.sort(null);
        assertEquals(Arrays.asList("宋城", "灵隐寺"), titles);
    }

    /**
     * Returns the first RecyclerView in depth-first order, or null when the tree has none.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
