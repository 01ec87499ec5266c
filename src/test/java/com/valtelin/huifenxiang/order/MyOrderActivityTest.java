package com.valtelin.huifenxiang.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Order;
import unnamed.OrderListFragment2;

/** The orders screen lists the session's orders from the server, each tab by its status. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    private ActivityController<MyOrderActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        App.logout();
    }

    private void order(String token, String orderno, int sts) {
        JsonObject order = new JsonObject();
        order.addProperty("orderno", orderno);
        order.addProperty("ordersts", sts);
        order.addProperty("functype", 1);
        server.store().session(token).list("shoporders").add(order);
    }

    @Test
    public void tabsListTheSessionsOrdersByStatus() {
        String token = server.signIn("13800000001", "");
        order(token, "S1", 1);
        order(token, "S2", 4);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.startWithTab(caller, 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(MyOrderActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MyOrderActivity activity = controller.get();

        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals(2, ((OrderListFragment2) activity.mFragments.get(0)).getAdapter().getCount());
        OrderListFragment2 pendingPay = (OrderListFragment2) activity.mFragments.get(1);
        assertEquals(1, pendingPay.getAdapter().getCount());
        assertEquals("S1", ((Order) pendingPay.getAdapter().getItem(0)).getOrderno());
        assertEquals(1, ((OrderListFragment2) activity.mFragments.get(4)).getAdapter().getCount());
    }

}
