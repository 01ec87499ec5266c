/*
 * Exercises the orders screen against orders seeded into the session's shoporders list. One test
 * starts MyOrderActivity directly with startWithTab. The others go through FromStart from the main
 * screen (Mine, then 我的订单), and app.next follows each activity started along the way. Tabs are
 * read by index from mFragments. As the assertions show, 0 lists every order, and 1, 3 and 4 list
 * orders whose ordersts is 1, 3 and 4. tearDown closes whichever of the controller and FromStart a
 * test created, then logs out.
 */
package com.valtelin.huifenxiang.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.CommentCreateActivity;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.product.sku.SkuOrderDetailActivity;
import com.valtelin.huifenxiang.product.washing.WashingOrderDetailActivity;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import unnamed.Order;
import unnamed.OrderListFragment2;

/**
 * The orders screen lists the session's orders from the server, each tab by its status; from the program's
 * start, an order paid from the balance, received and commented on.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Set only by the direct-start test, and left null otherwise, which tearDown checks.
     */
    private ActivityController<MyOrderActivity> controller;
    /**
     * Set by myOrders() together with main, which is the main screen it reaches first.
     */
    private FromStart app;
    private MainActivity main;

    @After
    public void tearDown() {
        // The controller is taken through pause, stop and destroy in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
        if (app != null) app.close();
        App.logout();
    }

    /**
     * Each order gets functype 1 and the given status, in the session tied to the token.
     */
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
        // setup() returns the controller, which is kept so tearDown can destroy the screen.
        controller = Robolectric.buildActivity(MyOrderActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MyOrderActivity activity = controller.get();

        // startWithTab(caller, 1) opens on page 1, and the tab contents below depend on S1 having
        // status 1 and S2 status 4.
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals(2, ((OrderListFragment2) activity.mFragments.get(0)).getAdapter().getCount());
        OrderListFragment2 pendingPay = (OrderListFragment2) activity.mFragments.get(1);
        assertEquals(1, pendingPay.getAdapter().getCount());
        assertEquals("S1", ((Order) pendingPay.getAdapter().getItem(0)).getOrderno());
        // Tab 4 holds S2 alone, the status-4 order.
        assertEquals(1, ((OrderListFragment2) activity.mFragments.get(4)).getAdapter().getCount());
    }

    /** Mine → 我的订单: a wash order's product line opens that order, which the wash server does not know. */
    @Test
    public void anOrderLineOpensItsOrder() {
        // A single TestScheduler serves all computation scheduling, so the test can move its clock
        // forward.
        TestScheduler retries = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> retries);
        String token = server.signIn("13800000001", "");
        // Gson.fromJson parses leniently, which accepts the unquoted names and single quotes;
        // functype 6 with one product line titled 标准洗车.
        server.store().session(token).list("shoporders").add(new Gson().fromJson(
                "{orderno:'W9',ordersts:2,functype:6,detaillist:[{cpid:'1201',title:'标准洗车'}]}", JsonObject.class));

        FromStart.click(myOrders().getWindow().getDecorView(), "标准洗车");
        WashingOrderDetailActivity detail = app.next(WashingOrderDetailActivity.class);
        // The product line's order number, W9, reaches the detail screen as the order_no extra.
        assertEquals("W9", detail.getIntent().getStringExtra("order_no"));
        // Advancing one minute runs every computation task due within it; only then does the
        // detail screen show error_tips.
        retries.advanceTimeBy(1, TimeUnit.MINUTES);
        FromStart.idle();
        assertEquals(detail.getString(R.string.error_tips), ((TextView) detail.findViewById(R.id.tv_error_text)).getText().toString());
    }

    /** A brand order of one line at 35.50, as sub_order keeps it, delivered to the address a1. */
    private JsonObject brandOrder(String token, String orderno, int sts) {
        // Each call adds address a1 again; every test here seeds a single brand order, so there is
        // one a1.
        server.store().session(token).list("addresses").add(new Gson().fromJson(
                "{addrid:'a1',name:'小惠',phone:'13800000001',addr:'人民路1号'}", JsonObject.class));
        // The creation time uses Locale.US with a fixed pattern, so the digits stay ASCII whatever
        // the default locale.
        JsonObject order = new Gson().fromJson("{orderno:'" + orderno + "',functype:7,ordersts:" + sts
                + ",num:1,totalprice:35.5,remark:'',addrid:'a1',iscomm:0,istrack:0,createtime:'"
                + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()) + "'," // made now: in its pay time
                + "detaillist:[{cpid:'2002',title:'手工竹编收纳篮',spec:'',pic:'',price:'35.50',num:1,type:'0'}]}",
                JsonObject.class);
        server.store().session(token).list("shoporders").add(order);
        return order;
    }

    /** From the program's start: Mine, 我的订单. */
    private MyOrderActivity myOrders() {
        // Builds the app from its start, switches main to tab 1 (Mine), and taps the 我的订单 text;
        // app.next returns the MyOrderActivity that started.
        app = new FromStart();
        main = app.main();
        main.selectTab(1);
        FromStart.idle();
        FromStart.click(main.getWindow().getDecorView(), "我的订单");
        return app.next(MyOrderActivity.class);
    }

    @Test
    public void balancePaymentLowersTheBalanceOnMine() {
        // The session user's paypwd is 123456, which the keypad loop below types digit by digit.
        String token = server.signIn("13800000001", "\"haspaypassword\":1");
        server.store().session(token).user.addProperty("paypwd", "123456");
        server.store().session(token).user.addProperty("haspaypassword", 1);
        brandOrder(token, "S801", 1);
        server.store().pay("S801");

        MyOrderActivity orders = myOrders();
        FromStart.click(orders.mFragments.get(1).getView(), "付款"); // the row: its detail
        SkuOrderDetailActivity detail = app.next(SkuOrderDetailActivity.class);
        detail.findViewById(R.id.sov_pay).findViewById(R.id.btn_submit).performClick();
        FromStart.idle();
        PayActivity pay = app.next(PayActivity.class);
        FromStart.click(pay.getWindow().getDecorView(), "余额支付");
        FromStart.click(pay.getWindow().getDecorView(), "立即支付");
        // The newest dialog is the pay password keypad; its keys are found by their text, from 1
        // to 6.
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 1; i <= 6; i++) FromStart.click(keypad, String.valueOf(i));

        assertTrue(pay.isFinishing());
        // After paying the 35.50 order, the session user's balance must be 23.0, compared with a
        // 0.001 tolerance for doubles.
        assertEquals(23.0, server.store().session(token).user.get("balance").getAsDouble(), 0.001);
        // Leaving Mine and coming back makes it show the balance again, formatted with two
        // decimals as "23.00".
        main.selectTab(0);
        main.selectTab(1);
        FromStart.idle();
        assertEquals("23.00", ((TextView) main.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void receiptMovesTheOrderToCompletedAtOnce() {
        String token = server.signIn("13800000001", "");
        JsonObject order = brandOrder(token, "S802", 3);

        MyOrderActivity orders = myOrders();
        FromStart.click(orders.mFragments.get(3).getView(), "确认收货");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.idle();

        // The order moves from status 3 to 4, and both tabs update on the open screen: tab 3
        // becomes empty and tab 4 gains the order.
        assertEquals(4, order.get("ordersts").getAsInt());
        assertEquals(0, ((OrderListFragment2) orders.mFragments.get(3)).getAdapter().getCount());
        assertEquals(1, ((OrderListFragment2) orders.mFragments.get(4)).getAdapter().getCount());
    }

    @Test
    public void commentFormShowsEachLinesPrice() {
        String token = server.signIn("13800000001", "");
        brandOrder(token, "S803", 4);

        MyOrderActivity orders = myOrders();
        FromStart.click(orders.mFragments.get(4).getView(), "评价");
        CommentCreateActivity form = app.next(CommentCreateActivity.class);

        // Each line's price string 35.50 and its num 1 appear together as "¥35.50×1".
        assertTrue(FromStart.shows(form, "¥35.50×1"));
    }

    /** A comment posted from the completed tab comes back to the orders screen, which lists the order again as commented. */
    @Test
    public void commentedOrderIsListedAgainAsCommented() {
        String token = server.signIn("13800000001", "");
        brandOrder(token, "S804", 4);

        MyOrderActivity orders = myOrders();
        FromStart.click(orders.mFragments.get(4).getView(), "评价");
        CommentCreateActivity form = app.next(CommentCreateActivity.class);
        ((EditText) form.findViewById(R.id.mle_comment)).setText("很好用");
        ((ViewGroup) form.findViewById(R.id.rating_bar)).getChildAt(4).performClick();
        // The comment text and the fifth star (child index 4) are set before submitting.
        form.findViewById(R.id.tv_button).performClick();
        FromStart.idle();
        // The form's result is handed to the orders screen by hand, with the form's own intent
        // standing in for the request.
        shadowOf(orders).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        FromStart.idle();

        OrderListFragment2 completed = (OrderListFragment2) orders.mFragments.get(4);
        assertEquals(1, completed.getAdapter().getCount());
        // Tab 4 still holds one order after the reload, and its iscomm is now 1.
        assertEquals(1, ((Order) completed.getAdapter().getItem(0)).getIscomm());
    }
}
