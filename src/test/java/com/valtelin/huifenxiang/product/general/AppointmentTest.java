/*
 * Covers booking an appointment for a paid interest order and seeing it afterwards. Before each
 * test, one paid order, G9001, is stored for a signed-in user, and the RxJava computation
 * scheduler is replaced by a TestScheduler, so the booking's delayed answer only arrives when a
 * test advances clock. openForm reaches the booking form through the paid screen's dialogs; the
 * tests then fill it through picker results or direct text, confirm, advance the clock, idle, and
 * read the change on the stored order. The last test starts from the main screen through FromStart
 * and follows the user's appointment list into both kinds of detail.
 */
package com.valtelin.huifenxiang.product.general;

import static com.valtelin.huifenxiang.product.general.InterestOrderTest.idle;
import static com.valtelin.huifenxiang.product.general.InterestOrderTest.next;
import static com.valtelin.huifenxiang.product.general.InterestOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.main.ui.activity.SuitableShopActivity;
import com.valtelin.huifenxiang.product.guanaihui.CareApmDetailActivity;
import com.valtelin.huifenxiang.testing.FromStart;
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

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.Store;
import unnamed.ShopBean;

/** A paid interest order: its appointment made (shop and time picked) and shown in its detail. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Replaces the computation scheduler; its time moves only through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Drives the app from its main screen; closed after each test.
     */
    private final FromStart app = new FromStart();
    /**
     * The stored order; the booking writes its appointment fields onto this same object.
     */
    private JsonObject order;

    @Before
    public void paidOrder() {
        // The hook is set before any screen starts, so every delay subscribed later runs on clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock); // make_apm answers after an 800 ms delay
        String token = server.signIn("13800000001", "");
        order = paidOrder("G9001");
        server.store().session(token).list("interestorders").add(order);
    }

    /**
     * Static so that OrderDetailTest can start from the same order. Gson parses leniently here,
     * which is why unquoted keys and single quotes are accepted. sts 7 with an empty apmsts is the
     * bought but not yet booked order, with one coupon of cpstatus 0 and paycount 3.
     */
    static JsonObject paidOrder(String orderNo) {
        return new Gson().fromJson("{orderno:'" + orderNo + "',functype:0,sts:7,paycount:3,cpid:603,snapshotid:'6031',"
                + "clsid:'19',cptitle:'美发造型护理',exptime:'2027-12-31',isapm:1,cpamount:1,sumprice:68,price:68,"
                + "cpnos:[{couponno:'90010001',couponpw:'123456',cpstatus:0}],apmsts:'',type:'0'}", JsonObject.class);
    }

    @After
    public void tearDown() {
        // Closes what FromStart opened, then clears the signed-in session, so the next test signs
        // in afresh.
        app.close();
        App.logout();
    }

    private MakeApmActivity openForm() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The path to the form runs through the paid screen's buy-success dialog for this order.
        PaidActivity.start(caller, "G9001");
        PaidActivity paid = next(caller, PaidActivity.class);
        // bought, not booked: the buy-success dialog offers the appointment, online or by phone
        Dialog bought = ShadowDialog.getLatestDialog();
        bought.findViewById(R.id.tv_btn).performClick();
        // tv_by_online is the online choice in the second dialog; the form is started for a result
        // from the paid screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_by_online).performClick();
        Intent intent = shadowOf(paid).getNextStartedActivityForResult().intent;
        MakeApmActivity form = Robolectric.buildActivity(MakeApmActivity.class, intent).setup().get();
        idle();
        return form;
    }

    @Test
    public void appointmentMadeAndShownInItsDetail() {
        MakeApmActivity form = openForm();
        // The shop field opens the shop list for a result rather than taking typed text.
        form.mEtShop.performClick();
        idle();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SuitableShopActivity.class.getName(), pick.getComponent().getClassName());
        ShopBean shop = new ShopBean();
        shop.shopid = "503";
        shop.shopname = "名剪美发沙龙";
        // The chosen shop comes back as a ShopBean under pick_shop; its id and name are what the
        // order and the detail show later.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("pick_shop", shop));
        form.mEtTime.performClick();
        idle();
        Intent time = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(DateTimePickerActivity.class.getName(), time.getComponent().getClassName());
        // Month 0 is January, so the date is 5 January 2027; together with 10:00 it becomes
        // 2027-01-05 10:00 on the order.
        shadowOf(form).receiveResult(time, Activity.RESULT_OK, new Intent()
                .putExtra("selected_date", new GregorianCalendar(2027, 0, 5).getTimeInMillis())
                .putExtra("selected_time", "10:00"));
        form.mEtName.setText("张三");
        form.mEtPhone.setText("13800000001");
        form.findViewById(R.id.tv_confirm).performClick();
        // One second passes the 800 ms delay; idling alone would leave the answer unsent.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();

        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The shop id and the time text are written onto the stored order object itself.
        assertEquals("503", order.get("apmshopid").getAsString());
        assertEquals("2027-01-05 10:00", order.get("apmtimedesc").getAsString());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ApmDetailActivity.launch(caller, "G9001");
        ApmDetailActivity detail = next(caller, ApmDetailActivity.class);
        // A fresh detail, opened from its own launcher, reads the booking back: its pending state
        // text, the time and the shop name.
        assertTrue(texts(detail.mApmMsgView).containsAll(java.util.Arrays.asList("待确认", "2027-01-05 10:00", "名剪美发沙龙")));
        assertEquals(detail.getString(R.string.change_appoint_msg), detail.mTvChangeAppoint.getText().toString());
    }

    /** The form's own checks, in order; nothing is sent until they pass. */
    @Test
    public void formChecksComeFirst() {
        // Name and phone errors are set on the fields, while the time and shop checks report
        // through a toast.
        MakeApmActivity form = openForm();
        View confirm = form.findViewById(R.id.tv_confirm);
        confirm.performClick();
        idle();
        // An empty name shows its own hint text as the field's error.
        assertEquals(form.mEtName.getHint().toString(), String.valueOf(form.mEtName.getError()));
        form.mEtName.setText("张三");
        // Five digits fail the phone check.
        form.mEtPhone.setText("12345");
        confirm.performClick();
        idle();
        assertEquals(form.getString(R.string.phone_no_error), String.valueOf(form.mEtPhone.getError()));
        form.mEtPhone.setText("13800000001");
        confirm.performClick();
        idle();
        assertEquals(form.getString(R.string.please_select_appoint_time), ShadowToast.getTextOfLatestToast());
        // Typing the time directly satisfies the time check without the picker.
        form.mEtTime.setText("2027-01-05 10:00");
        confirm.performClick();
        idle();
        assertEquals(form.getString(R.string.please_select_appoint_shop), ShadowToast.getTextOfLatestToast());
        // With no shop id on the order, no booking reached the store.
        assertNull(order.get("apmshopid"));
    }

    /** An appointment of order as made at a shop: on the order and in the user's list (my_apm). */
    private void appointed(JsonObject order, String shop, String time, String user) {
        // The fields every appointment made here carries: an unconfirmed state, shop 503 and the
        // signed-in phone.
        JsonObject apm = new Gson().fromJson("{apmsts:'UNCON',apmshopid:'503',apmphone:'13800000001'}", JsonObject.class);
        apm.addProperty("apmshop", shop);
        apm.addProperty("apmshopname", shop);
        apm.addProperty("apmtimedesc", time);
        apm.addProperty("apmuser", user);
        // Copied onto the order before orderno is added to apm, so the order keeps its own number
        // and only the list entry gains it.
        for (String k : apm.keySet()) order.add(k, apm.get(k));
        apm.addProperty("orderno", order.get("orderno").getAsString());
        // Uses the current token, so a user must already be signed in, as the @Before method does.
        server.store().session(App.getToken()).list("apms").add(apm);
    }

    /** Mine -> 我的预约 -> a row opens its detail (a care one the care detail); 修改预约 saves a time the list then shows. */
    @Test
    public void myAppointmentsOpenTheirDetail() {
        Store.Session session = server.store().session(App.getToken());
        appointed(order, "名剪美发沙龙", "2027-01-05 10:00", "张三");
        JsonObject care = paidOrder("G9002");
        // functype 2 makes this a care order, which the list opens in the care detail.
        care.addProperty("functype", 2);
        session.list("interestorders").add(care);
        appointed(care, "关爱体检中心（西湖店）", "2027-02-01", "李四");
        // Starts the app at its main screen; each later screen is taken with app.next.
        MainActivity main = app.main();
        // Tab 1 is where the 我的预约 entry is clicked from.
        main.selectTab(1);
        idle();
        FromStart.click(main.getWindow().getDecorView(), "我的预约");
        // Rows are found by their shop name, so each of the two appointments has its own shop.
        FromStart.click(main.getWindow().getDecorView(), "名剪美发沙龙");
        ApmDetailActivity detail = app.next(ApmDetailActivity.class);
        assertTrue(texts(detail.mApmMsgView).containsAll(Arrays.asList("名剪美发沙龙", "2027-01-05 10:00", "张三")));

        detail.mTvChangeAppoint.performClick();
        MakeApmActivity form = app.next(MakeApmActivity.class);
        // Only the time is set, so the form opened from the detail must already hold the other
        // fields, or its checks would stop the save.
        form.mEtTime.setText("2027-01-06 11:00");
        form.findViewById(R.id.tv_confirm).performClick();
        // Again past the 800 ms delay.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        app.back(main); // the detail closed
        // Back on the main screen, the list shows the changed time.
        assertTrue(FromStart.shows(main, "2027-01-06 11:00"));

        FromStart.click(main.getWindow().getDecorView(), "关爱体检中心（西湖店）");
        CareApmDetailActivity careDetail = app.next(CareApmDetailActivity.class);
        assertTrue(texts(careDetail.findViewById(R.id.apm_msg_view)).containsAll(Arrays.asList("关爱体检中心（西湖店）", "2027-02-01", "李四")));
    }
}
