/*
 * Saves a city in AppPreferences, opens SuitableShopActivity for item 601, and checks the single
 * shop row the stub server returns. Tapping that row opens MapActivity with the shop's name and
 * address. The map's route link must start an intent whose data is a baidumap direction URI
 * carrying the shop's coordinates and name. The list is measured and laid out by hand so that its
 * rows exist as child views.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import unnamed.AppPreferences;
import unnamed.ModuleType;

/** The shops of an item from the server, in the app's city; a tapped shop opens on the map, whose route link asks for directions. */
@RunWith(RobolectricTestRunner.class)
public class SuitableShopActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheItemsShopsAndOpensOneOnTheMap() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Saved before the screen starts, so the city is in place when the screen reads it.
        AppPreferences.getInstance(caller).saveCity("330100", "杭州");
        SuitableShopActivity.start(caller, "601", null, ModuleType.BRAND);
        SuitableShopActivity shops = Robolectric.buildActivity(SuitableShopActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = ((DefaultSmartRecyclerView) shops.findViewById(R.id.erv_suitable_shop)).getRecyclerView();
        // A spec of 0 is UNSPECIFIED mode with size 0; the layout at 1080 × 1920 then creates row
        // views, so getChildAt(0) returns the first shop.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // countFooters is getItemCount() - getCount(), so this works out to getCount(); for
        // example, 2 items with 1 footer gives 2 - 1 = 1 shop.
        assertEquals(1, list.getAdapter().getItemCount() - countFooters(list));
        assertEquals("西湖茶餐厅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());

        list.getChildAt(0).performClick();
        Intent mapIntent = shadowOf(shops).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, mapIntent).setup().get();
        assertEquals("西湖茶餐厅 杭州市西湖区湖滨路1号", ((TextView) map.findViewById(R.id.tv_bmap_address)).getText().toString());
        map.findViewById(R.id.iv_line_to).performClick();
        String route = shadowOf(map).getNextStartedActivity().getData().toString();
        // The route is passed as the assertion message, so a failure prints the URI that was
        // actually built.
        assertTrue(route, route.startsWith("baidumap://map/direction?destination=latlng:30.25,120.16|name:西湖茶餐厅"));
    }

    /**
     * The rows the adapter adds beyond its data; the cast requires the list's adapter to be a
     * BaseRecyclerAdapter.
     */
    private static int countFooters(RecyclerView list) {
        return list.getAdapter().getItemCount() - ((unnamed.BaseRecyclerAdapter<?>) list.getAdapter()).getCount();
    }
}
