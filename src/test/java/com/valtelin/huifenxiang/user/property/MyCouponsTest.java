/*
 * Opens the Mine tab of MainActivity as a signed-in user before each test and reaches the coupons
 * screen or the red packet view through Mine's entry views. The before method replaces RxJava's
 * computation scheduler with TestSchedulers whose clocks are never advanced, and close() logs out
 * and destroys MainActivity. Tests that need extra store rows add them before the screen loads.
 * After an exchange the coupons screen is handed RESULT_OK, which makes it load its list again.
 */
package com.valtelin.huifenxiang.user.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.Call;
import unnamed.Voucher;

/** Mine's coupons (usable ones, again after a code is exchanged) and red packets. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMine() {
        // A new TestScheduler is returned on every lookup and none is kept, so nothing scheduled
        // by time on the computation scheduler ever runs.
        RxJavaHooks.setOnComputationScheduler(s -> new TestScheduler());
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\"");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Tab 1 holds the ll_coupon and ll_red_packet views the tests click.
        main.selectTab(1);
        idle();
    }

    @After
    public void close() {
        App.logout();
        controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheUsableCouponsAndReloadsAfterAnExchange() {
        main.findViewById(R.id.ll_coupon).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class, intent).setup().get();
        idle();
        LinearListView list = coupons.findViewById(R.id.llv_coupons);
        // Two usable coupons for user 1, with the 满100减20 voucher first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("满100减20", ((Voucher) list.getAdapter().getItem(0)).getName());
        assertTrue(FromStart.shows(coupons, "满100减20"));

        coupons.findViewById(R.id.tv_exchange_btn).performClick();
        Intent exchange = shadowOf(coupons).getNextStartedActivity();
        // The row is added to the store by hand; the exchange screen is never built, only its
        // start intent is used to return a result.
        server.store().table("usercoupons").add(Call.ok("userid", "1", "voucherid", "1303", "sts", 0));
        // Handing back RESULT_OK for that intent is what drives the reload, which is read once the
        // looper drains.
        shadowOf(coupons).receiveResult(exchange, Activity.RESULT_OK, null);
        idle();

        // The 2 usable coupons plus the new 1303 row with sts 0 give 3.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void anUpwardFlingListsTheUsedAndExpiredCoupons() {
        server.store().table("coupons").add(Call.ok("voucherid", "1304", "name", "过期立减5元", "usemoney", 50.0,
                "discount", 5.0, "type", 1, "usedesc", "全场通用", "effdate", "2020-01-31"));
        // Voucher 1302 held at sts 1 and the past-dated 1304 are the data for the used and expired
        // entries the fling should add.
        server.store().table("usercoupons").add(Call.ok("userid", "1", "voucherid", "1302", "sts", 1));
        server.store().table("usercoupons").add(Call.ok("userid", "1", "voucherid", "1304", "sts", 0));
        main.findViewById(R.id.ll_coupon).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class, intent).setup().get();
        idle();

        // Down at y 400, moves at 300 and 200, up at 100, 10 ms apart at x 160: a finger moving up
        // the screen, sent through the activity's window.
        long t = SystemClock.uptimeMillis();
        int[] ys = {400, 300, 200, 100};
        for (int i = 0; i < ys.length; i++) {
            // The first event is DOWN, the last UP, and those in between MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            coupons.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 160, ys[i], 0));
        }
        idle();

        LinearListView list = coupons.findViewById(R.id.llv_coupons);
        // After the fling the list holds 4: the 2 usable coupons, then one with sts 1 at index 2
        // and one with sts 2 at index 3.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(1, ((Voucher) list.getAdapter().getItem(2)).getSts());
        assertEquals(2, ((Voucher) list.getAdapter().getItem(3)).getSts());
        assertTrue(FromStart.shows(coupons, "过期立减5元"));
    }

    @Test
    public void showsTheRedPacketBalance() {
        main.findViewById(R.id.ll_red_packet).performClick();
        idle();
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        TextView balance = shown.get(shown.size() - 1).getView().findViewById(R.id.tv_my_redpacket);
        // The red packet view opens as a fragment inside MainActivity, so its balance is read from
        // the top fragment, not from a new activity.
        assertEquals("6.60", balance.getText().toString());
    }
}
