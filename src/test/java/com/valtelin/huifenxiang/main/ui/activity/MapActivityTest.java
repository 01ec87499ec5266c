/*
 * Checks MapActivity.start's guard and the route link. Zero coordinates give a toast and start
 * nothing. A real position opens the map, whose route button starts an intent carrying the
 * destination and the driving mode in its query.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.valtelin.huifenxiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /** A shop without a position opens no map and says so. */
    @Test
    public void noPositionOpensNothing() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Coordinates given as zero strings count as no position, so the caller starts nothing.
        MapActivity.start(caller, "0.000000", "0.000000", "店", "地址");
        assertNull(shadowOf(caller).getNextStartedActivity());
        assertEquals("暂无详细位置", ShadowToast.getTextOfLatestToast());
    }

    /** A shop name holding '&' reaches the route link whole, and the link keeps its driving mode. */
    @Test
    public void routeCarriesANameWithAnAmpersand() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MapActivity.start(caller, "30.25", "120.16", "茶&咖啡", "湖滨路1号");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The route button starts an intent whose data URI is read back below.
        map.findViewById(R.id.iv_line_to).performClick();
        Uri route = shadowOf(map).getNextStartedActivity().getData();
        // getQueryParameter decodes the value, so the name coming back whole, '&' included, means
        // the link encoded it instead of splitting the query there.
        assertEquals("latlng:30.25,120.16|name:茶&咖啡", route.getQueryParameter("destination"));
        assertEquals("driving", route.getQueryParameter("mode"));
    }
}
