/*
 * Opens an interest order's detail in several states and checks which parts and buttons it shows.
 * It also pays an unpaid order again, cancels it, and lists the orders still to use. Orders are
 * built from AppointmentTest.paidOrder, given a status and extra fields, and added to the
 * signed-in session's interestorders list before any screen opens, so each screen loads them on
 * setup.
 */
package com.valtelin.huifenxiang.product.general;

import static com.valtelin.huifenxiang.product.general.InterestOrderTest.idle;
import static com.valtelin.huifenxiang.product.general.InterestOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.order.PendingUseOrderActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FunctionTypeFactory;
import unnamed.Order;
import unnamed.OrderListFragment2;

/** An interest order's detail: what it offers by status; paying again, cancelling; the orders to use. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * The session's live list: orders added to it are what the screens load.
     */
    private JsonArray orders;

    @Before
    public void login() {
        String token = server.signIn("13800000001", "");
        orders = server.store().session(token).list("interestorders");
    }

    @After
    public void tearDown() {
        App.logout();
    }

    /**
     * Starts from the paid order, sets sts and a countdown of 900, then merges extra, whose fields
     * replace the base ones, so extra may swap cpnos or paycount; an empty extra parses as {} and
     * changes nothing.
     */
    private JsonObject order(String orderNo, int sts, String extra) {
        JsonObject order = AppointmentTest.paidOrder(orderNo);
        order.addProperty("sts", sts);
        order.addProperty("countdown", 900);
        JsonObject more = new Gson().fromJson("{" + extra + "}", JsonObject.class);
        for (String k : more.keySet()) order.add(k, more.get(k));
        orders.add(order);
        return order;
    }

    /** The detail as the order list opens it (the general type's router). */
    private OrderDetailActivity open(String orderNo) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionTypeFactory.create(0).openOrder(caller, orderNo);
        return InterestOrderTest.next(caller, OrderDetailActivity.class);
    }

    @Test
    public void unpaidOrderIsPaidAgainOrCancelled() {
        // Status 1, one coupon of cpstatus 1, and paycount 3 from the base order.
        JsonObject order = order("G9101", 1, "cpnos:[{couponno:'1',couponpw:'2',cpstatus:1}]");
        OrderDetailActivity detail = open("G9101");
        // Unpaid: the pay bar shows and the coupon list is hidden.
        assertEquals(View.VISIBLE, detail.mSubOrderBar.getVisibility());
        assertEquals(View.GONE, detail.mLlCoupons.getVisibility());

        detail.findViewById(R.id.btn_submit).performClick();
        idle();
        Intent pay = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the order number under order_no.
        assertEquals("G9101", pay.getStringExtra("order_no"));

        detail.mTvOrderCancel.performClick();
        idle();
        // Cancelling asks first through an AlertDialog, and its positive button confirms.
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The stored status becomes 6 and the detail closes.
        assertEquals(6, order.get("sts").getAsInt());
        assertTrue(detail.isFinishing());
    }

    /** Status and appointment state decide the buttons; too few payment tries left closes an unpaid order. */
    @Test
    public void buttonsFollowTheOrdersState() {
        // Status 7 with an empty apmsts shows the appointment part offering a booking, offers a
        // refund, and has no pay bar.
        order("G9201", 7, "apmsts:''");
        OrderDetailActivity toUse = open("G9201");
        assertEquals(View.VISIBLE, toUse.mApmMsgView.getVisibility());
        assertEquals(toUse.getString(R.string.want_appoint), toUse.mTvChangeAppoint.getText().toString());
        assertEquals(View.VISIBLE, toUse.mTvRefund.getVisibility());
        assertEquals(View.GONE, toUse.mSubOrderBar.getVisibility());

        // UNARR switches the appointment button to the change text.
        order("G9202", 7, "apmsts:'UNARR'");
        assertEquals(toUse.getString(R.string.change_appoint_msg), open("G9202").mTvChangeAppoint.getText().toString());

        // USED with a coupon of cpstatus 2 hides both the change and the refund buttons.
        order("G9203", 7, "apmsts:'USED',cpnos:[{couponno:'9',couponpw:'9',cpstatus:2}]");
        OrderDetailActivity used = open("G9203");
        assertEquals(View.GONE, used.mTvChangeAppoint.getVisibility());
        assertEquals(View.GONE, used.mTvRefund.getVisibility());

        // The same status 1 as G9101, but paycount 2 instead of 3: this order shows as closed,
        // with no pay bar and no cancel.
        order("G9204", 1, "paycount:2,cpnos:[{couponno:'8',couponpw:'8',cpstatus:1}]");
        OrderDetailActivity closed = open("G9204");
        assertEquals(View.GONE, closed.mSubOrderBar.getVisibility());
        assertEquals(View.GONE, closed.mTvOrderCancel.getVisibility());
        assertTrue(texts(closed.mLlCoupons).isEmpty()); // its coupons are out of date: not listed
        assertEquals(View.GONE, closed.mTvRefund.getVisibility());
    }

    @Test
    public void ordersToUseListThePaidOnes() {
        // Only the status 7 order is still to use; the status 1 one must not be listed.
        order("G9301", 7, "");
        order("G9302", 1, "");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PendingUseOrderActivity.show(caller);
        PendingUseOrderActivity screen = InterestOrderTest.next(caller, PendingUseOrderActivity.class);
        // The list is the fragment held in fl_main_root.
        OrderListFragment2 list = (OrderListFragment2) screen.getSupportFragmentManager().findFragmentById(R.id.fl_main_root);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("G9301", ((Order) list.getAdapter().getItem(0)).getOrderno());
        // Calling onItemClick directly opens the detail for that row's order.
        list.onItemClick(0, (Order) list.getAdapter().getItem(0));
        assertEquals("G9301", InterestOrderTest.next(screen, OrderDetailActivity.class).getOrderNo());
    }
}
