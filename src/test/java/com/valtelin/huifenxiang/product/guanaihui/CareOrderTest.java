/*
 * Walks a care interest through its whole life against StubServerRule. submit() opens the detail
 * of interest 4101, taps buy, builds the CareSubOrderActivity it starts and submits it, which
 * leaves one order in the session's "interestorders" list. order() reads that order back, and each
 * test then moves it on, either through the store (pay) or through the screens (pay, cancel,
 * refund, book). Every screen is built from the intent the previous one recorded, and results
 * travel back through receiveResult, so the order of build, click, idle and receiveResult follows
 * the real navigation. login() runs before each test and the Ping++ test result is cleared after
 * each one.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.DefaultSmartRecyclerView;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.main.ui.activity.RefundActivity;
import com.valtelin.huifenxiang.main.ui.activity.SuitableShopActivity;
import com.valtelin.huifenxiang.product.general.InterestDetailActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Calendar;

import stubserver.Fail;
import unnamed.AppointmentInfo;
import unnamed.FunctionTypeFactory;

/** Job 2 (care): a care interest bought from its detail: confirm, pay, the paid screen, the order detail, the appointment detail. */
@RunWith(RobolectricTestRunner.class)
public class CareOrderTest {
    /**
     * A fresh stub server for every test, so lists such as "interestorders" and "apms" start
     * empty.
     */
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * The session key from signIn; order() and the store lookups use it.
     */
    private String token;

    @After
    public void payNothingNext() {
        // Pingpp's test result is static, so clearing it stops one test's "success" from paying in
        // the next.
        Pingpp.setTestResult(null, null);
    }

    @Before
    public void login() {
        // Signed in before submit() so that the order is stored under this session.
        token = server.signIn("13800000001", "");
    }

    private static void idle() {
        // Runs everything queued on the main looper, including server replies posted back to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The care interest 4101 bought from its detail, confirmed and submitted: the order made, PayActivity opened. */
    private CareSubOrderActivity submit() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The assertions in confirmedPaidAndShownPaid expect this interest to produce an order
        // with functype 2 and a sum of 299.
        InterestDetailActivity.startFromActivity(host, 4101);
        InterestDetailActivity detail = Robolectric.buildActivity(InterestDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        // Buy is expected to start CareSubOrderActivity, which is then built from the detail's
        // recorded intent.
        detail.findViewById(R.id.btn_buy).performClick();
        idle();
        CareSubOrderActivity form = Robolectric.buildActivity(CareSubOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        // The outcome of the submit is left to the caller, which reads the store, the toast or the
        // form's next started activity.
        form.findViewById(R.id.btn_submit).performClick();
        idle();
        return form;
    }

    private JsonObject order() {
        // Always returns the first stored order; each test calls submit() once, so index 0 is the
        // order it made.
        return server.store().session(token).list("interestorders").get(0).getAsJsonObject();
    }

    @Test
    public void confirmedPaidAndShownPaid() {
        CareSubOrderActivity form = submit();
        JsonObject order = order();
        String no = order.get("orderno").getAsString();
        // functype 2 is the value openDetail() later hands to FunctionTypeFactory to reach the
        // care order detail.
        assertEquals(2, order.get("functype").getAsInt());
        assertEquals(299.0, order.get("sumprice").getAsDouble(), 0.001);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the order number, which ties it to the stored order.
        assertEquals(no, pay.getStringExtra("order_no"));

        // paid through PayActivity and the Ping++ stand-in: paid only because the test pays it
        server.store().pay(no);
        // The next PaymentActivity will report "success" with no extra message.
        Pingpp.setTestResult("success", null);
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        idle();
        payScreen.findViewById(R.id.btn_pay).performClick();
        idle();
        // The pay button starts PaymentActivity for a result; its intent is kept so the same
        // intent can carry the result back.
        Intent payment = shadowOf(payScreen).getNextStartedActivityForResult().intent;
        Activity pingpp = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        // Returning PaymentActivity's code and data completes PayActivity's result handling, which
        // is expected to finish it.
        shadowOf(payScreen).receiveResult(payment, shadowOf(pingpp).getResultCode(), shadowOf(pingpp).getResultIntent());
        idle();
        assertTrue(payScreen.isFinishing());
        // The same handoff one level up: PayActivity's result goes back to the form, which is
        // expected to finish and start CarePaidActivity.
        shadowOf(form).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        idle();
        assertTrue(form.isFinishing());
        CarePaidActivity paid = Robolectric.buildActivity(CarePaidActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        idle();
        // One coupon for a quantity of 1, shown in its unused state.
        assertEquals("待使用（1张）", text(paid, R.id.tv_coupon_type));
        // The coupon number shown must be the first entry of the order's cpnos.
        assertEquals(order.getAsJsonArray("cpnos").get(0).getAsJsonObject().get("couponno").getAsString(),
                text(paid, R.id.lte_coupon_no));
        // With no appointment booked yet, the reminder shows the no-appointment message.
        assertEquals(paid.getString(R.string.care_no_apm_remind_msg), text(paid, R.id.tv_remind_msg));
        // paid, not booked yet: the dialog offers booking, online booking opens the form for this order
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_appoint_now).performClick();
        // Online booking is expected to start CareApmActivity carrying this order's number, which
        // the next lines check.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_by_online).performClick();
        Intent book = shadowOf(paid).getNextStartedActivity();
        assertEquals(CareApmActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(no, book.getStringExtra("order_no"));

        // the form: a shop picked from the product's shops, a day from the calendar, booked there that day
        CareApmActivity form2 = Robolectric.buildActivity(CareApmActivity.class, book).setup().get();
        idle();
        ((TextView) form2.findViewById(R.id.lte_appointment_name)).setText("张三");
        ((TextView) form2.findViewById(R.id.lte_appointment_id)).setText("11010519491231002X");
        form2.findViewById(R.id.lte_appointment_shop).performClick();
        // The shop row starts SuitableShopActivity for a result; the pick happens there and is
        // returned.
        Intent pick = shadowOf(form2).getNextStartedActivityForResult().intent;
        SuitableShopActivity shops = Robolectric.buildActivity(SuitableShopActivity.class, pick).setup().get();
        idle();
        RecyclerView list = ((DefaultSmartRecyclerView) shops.findViewById(R.id.erv_suitable_shop)).getRecyclerView();
        // The RecyclerView has no children until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls; 1080x1920 only gives it a screen-sized box.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first row is the shop that is expected back as 3101 in the stored appointment.
        list.getChildAt(0).performClick();
        // Handing the picker's result to the form is what fills in its shop field.
        shadowOf(form2).receiveResult(pick, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        idle();
        form2.findViewById(R.id.lte_appointment_time).performClick();
        Calendar day = Calendar.getInstance();
        // Two days ahead, the same day that is asserted below as LocalDate.now().plusDays(2).
        day.add(Calendar.DAY_OF_MONTH, 2);
        ((MaterialCalendarView) ShadowDialog.getLatestDialog().findViewById(R.id.calendar_view)).setSelectedDate(CalendarDay.from(day));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        // Confirm books with the picked shop and day, which should add one entry to "apms".
        form2.findViewById(R.id.tv_confirm).performClick();
        idle();
        JsonObject apm = server.store().session(token).list("apms").get(0).getAsJsonObject();
        assertEquals("3101", apm.get("apmshopid").getAsString());
        assertEquals(LocalDate.now().plusDays(2).toString(), apm.get("apmtimedesc").getAsString());
    }

    /** An order the server refuses: its message shown, no pay screen. */
    @Test
    public void refusedOrderShowsTheMessage() {
        // From here the stub answers sub_order with this failure, code 1 and this message, so
        // submit() meets a refusal.
        server.store().failType("sub_order", new Fail(1, "该权益已售罄"));
        CareSubOrderActivity form = submit();
        assertEquals("该权益已售罄", ShadowToast.getTextOfLatestToast());
        // Null means nothing was started, not even PayActivity.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** The order's detail, opened as the order list opens a care order (functype 2). */
    private CareOrderDetailActivity openDetail() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the detail the way an order list row would, through the factory for the stored
        // functype, so the routing for type 2 is tested too.
        FunctionTypeFactory.create(order().get("functype").getAsInt()).openOrder(host, order().get("orderno").getAsString());
        CareOrderDetailActivity detail = Robolectric.buildActivity(CareOrderDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        return detail;
    }

    /** An unpaid order's detail offers paying and cancelling; cancelling closes it (sts 6) and the screen. */
    @Test
    public void unpaidOrderIsCancelled() {
        submit();
        CareOrderDetailActivity detail = openDetail();
        // Unpaid: the pay-and-cancel bar is shown and the coupon block is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sub_order_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.care_coupon_view).getVisibility());
        detail.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Re-reads the order from the store, so this sees the state after the cancel reply.
        assertEquals(6, order().get("sts").getAsInt());
        assertTrue(detail.isFinishing());
    }

    /** A paid order not booked yet offers booking and a refund; the refund applied comes back as refunding. */
    @Test
    public void paidOrderIsRefunded() {
        submit();
        // Paid directly in the store, skipping the pay screens, so the detail loads as paid.
        server.store().pay(order().get("orderno").getAsString());
        CareOrderDetailActivity detail = openDetail();
        // Paid but not booked: booking is offered and the unpaid bar is gone.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_change_appoint).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.sub_order_view).getVisibility());
        detail.findViewById(R.id.tv_refund).performClick();
        // Refund starts RefundActivity; its intent is kept so the result can be returned.
        Intent refund = shadowOf(detail).getNextStartedActivity();
        RefundActivity screen = Robolectric.buildActivity(RefundActivity.class, refund).setup().get();
        idle();
        screen.findViewById(R.id.tv_confirm).performClick();
        idle();
        // Returning the refund screen's result to the detail is expected to make it reload with
        // the order refunding and the refund button hidden.
        shadowOf(detail).receiveResult(refund, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        assertEquals(10, order().get("sts").getAsInt());
        // The coupon header changes to the refunding text for the one coupon.
        assertEquals("退款中（1张）", text(detail, R.id.tv_coupon_type));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refund).getVisibility());
    }

    /** A paid order booked through the form: its appointment detail shows the state, shop and day. */
    @Test
    public void bookedAppointmentIsShown() {
        submit();
        String no = order().get("orderno").getAsString();
        server.store().pay(no);
        // The appointment the form would hold after a pick: shop 3101 and a day two days ahead.
        AppointmentInfo apm = new AppointmentInfo();
        apm.apmuser = "张三";
        apm.apmphone = "13800000001";
        apm.apmidentity = "11010519491231002X";
        apm.apmshopid = "3101";
        apm.apmshopname = "关爱体检中心（西湖店）";
        apm.apmtimedesc = LocalDate.now().plusDays(2).toString();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the form for this order directly, bypassing the paid screen; the order number in
        // the extras is what the booking attaches to.
        CareApmActivity.start(host, 4101, 41011, no, null, "关爱体检套餐（女士）", 1, 299f, apm, "2027-12-31", 265);
        CareApmActivity form = Robolectric.buildActivity(CareApmActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        form.findViewById(R.id.tv_confirm).performClick();
        idle();

        // The appointment detail is looked up by the order number alone.
        CareApmDetailActivity.start(host, no);
        CareApmDetailActivity detail = Robolectric.buildActivity(CareApmDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        // A fresh booking shows the pending state, the shop and day come back as booked, and the
        // coupon is still unused.
        assertEquals("待确认", text(detail, R.id.tv_appointment_state));
        assertEquals("关爱体检中心（西湖店）", text(detail, R.id.lte_appoint_shop));
        assertEquals(apm.apmtimedesc, text(detail, R.id.lte_appoint_time));
        assertEquals("待使用（1张）", text(detail, R.id.tv_coupon_type));
    }
}
