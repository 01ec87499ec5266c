/*
 * Opens HotelActivity the way the app routes the hotel module, through FunctionTypeFactory with
 * ModuleType.HOTEL, from a bare host activity. The city comes from App's static city id, which
 * each test sets first, and the keyword comes back from HotelKeywordActivity as an activity
 * result. Search either starts HotelListActivity with city and keyword extras or, when the city is
 * empty, only shows a toast.
 */
package com.valtelin.huifenxiang.product.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FunctionTypeFactory;
import unnamed.ModuleType;

/** Job 1: the hotel search home, opened by the hotel type's router, searches the app's city with the keyword picked. */
@RunWith(RobolectricTestRunner.class)
public class HotelActivityTest {

    private HotelActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The hotel router is expected to start HotelActivity on the host; that recorded intent
        // builds the screen.
        FunctionTypeFactory.createFunction(ModuleType.HOTEL, 0).open(host, null);
        return Robolectric.buildActivity(HotelActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void searchesTheCityWithTheKeywordPicked() {
        // The city id is static app state, so each test sets its own value and does not depend on
        // test order.
        App.setCityId("330100");
        HotelActivity home = open();
        home.findViewById(R.id.spiv_area).performClick();
        Intent asked = shadowOf(home).getNextStartedActivity();
        assertEquals(HotelKeywordActivity.class.getName(), asked.getComponent().getClassName());
        // Answers as if the keyword screen had returned OK with this keyword extra.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("keyword", "西湖"));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click guard re-arms on the looper

        home.findViewById(R.id.btn_search).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(HotelListActivity.class.getName(), list.getComponent().getClassName());
        // Both extras are expected to pass straight through: the app city and the keyword from the
        // result.
        assertEquals("330100", list.getStringExtra("city"));
        assertEquals("西湖", list.getStringExtra("keyword"));
    }

    @Test
    public void withoutACityItAsksForOne() {
        // An empty city makes the search refuse to go on.
        App.setCityId("");
        HotelActivity home = open();
        home.findViewById(R.id.btn_search).performClick();
        assertEquals(home.getString(R.string.please_pick_city), ShadowToast.getTextOfLatestToast());
        // Nothing started means the list screen was not opened.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
