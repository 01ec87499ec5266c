/*
 * Checks that the travelers screen lists what the store's session holds for user 1. The user is
 * logged in by hand: first a store session token, then App.login with a profile carrying that
 * token. This way the screen's requests run under the same session the traveler row was added to.
 */
package com.valtelin.huifenxiang.user.travelers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CustomerBean;

/** The travelers list (from Mine) shows the user's travelers the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class MyTravelersTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void showsTheUsersTravelers() {
        String token = server.store().login("13800000001");
        JsonObject row = new JsonObject();
        row.addProperty("trid", "77");
        row.addProperty("trname", "王五");
        // One traveler, trid 77 named 王五, so the adapter count expected below is 1.
        server.store().session(token).list("travelers").add(row);
        App.login("13800000001", new Gson().fromJson("{\"userid\":\"1\",\"token\":\"" + token + "\"}", CustomerBean.class));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyTravelersActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // visible() attaches the window before the list is measured and laid out by hand below.
        MyTravelersActivity list = Robolectric.buildActivity(MyTravelersActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getCount());
        RecyclerView rv = list.getRecyclerView();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // getChildAt(0) is the only row, read from the bound views rather than the adapter.
        assertEquals("王五", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
    }
}
