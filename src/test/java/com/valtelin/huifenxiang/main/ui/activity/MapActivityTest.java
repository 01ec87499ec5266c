package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
        MapActivity.start(caller, "0.000000", "0.000000", "店", "地址");
        assertNull(shadowOf(caller).getNextStartedActivity());
        assertEquals("暂无详细位置", ShadowToast.getTextOfLatestToast());
    }
}
