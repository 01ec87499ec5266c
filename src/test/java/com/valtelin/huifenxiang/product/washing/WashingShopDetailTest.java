/*
 * Opens the shop detail screen the way the app does and checks what it renders against the stub
 * server's data. The helper sets the user's position in App's static fields and lets a plain host
 * activity call the screen's own start method. It then builds the screen from the captured intent
 * and drains the main looper, so replies to the screen's requests are on screen before any
 * assertion. The error case also takes over RxJava's computation scheduler so that time can be
 * moved forward by hand.
 */
package com.valtelin.huifenxiang.product.washing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** A wash shop's detail: its distance from the user (km from 1000 m on); an unknown shop shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class WashingShopDetailTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The static position is set before the screen is built, since the distance shown is worked
     * out from it. The intent comes from start(), so its extras match what real callers send.
     */
    private WashingShopDetailActivity open(String id, int type) {
        ReflectionHelpers.setStaticField(App.class, "sLat", "30.29");
        ReflectionHelpers.setStaticField(App.class, "sLon", "120.165");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WashingShopDetailActivity.start(host, id, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        WashingShopDetailActivity screen = Robolectric.buildActivity(WashingShopDetailActivity.class, intent).setup().get();
        // Draining the main looper lets the posted server replies reach the views.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void showsHowFarTheShopIs() {
        // the shop (seed washshops 1201) is 1440 m east of the user
        WashingShopDetailActivity screen = open("1201", 0);
        // 1440 m is past the 1000 m threshold, so the distance is shown in km, as 1km.
        assertEquals("距您 1km", ((TextView) screen.findViewById(R.id.tv_shop_distance)).getText().toString());
    }

    @Test
    public void anUnknownShopShowsTheServersMessage() {
        TestScheduler clock = new TestScheduler();
        // Every lookup of the computation scheduler now returns this clock, which only moves when
        // advanceTimeBy is called.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        WashingShopDetailActivity screen = open("9999", 1);
        // The message is only asserted after 2 seconds of this clock have passed and the looper
        // has run the work that this releases.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("商户不存在", ((TextView) screen.findViewById(R.id.tv_error_msg)).getText().toString());
    }
}
