/*
 * Follows an interest order from the interest's detail, through the order form and payment, to the
 * paid screen, and checks the order form's own validations. Every test signs in first and logs out
 * afterwards, and the Ping++ test result is cleared so it cannot carry into another test. The
 * static helpers idle, texts and next are shared with the other tests in this package. Results
 * between screens are handed back by hand, since each screen is built on its own from the Intent
 * its caller started.
 */
package com.valtelin.huifenxiang.product.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.CpInfo;
import unnamed.FunctionTypeFactory;

/** An interest bought from its detail, paid, and its paid order shown. */
@RunWith(RobolectricTestRunner.class)
public class InterestOrderTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * The signed-in session; the store is read through it to find the order the form created.
     */
    private String token;

    @Before
    public void login() {
        token = server.signIn("13800000001", "");
    }

    @After
    public void tearDown() {
        Pingpp.setTestResult(null, null);
        App.logout();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under root. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Depth-first, in child order; a hidden view and everything under it are left out.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /**
     * Takes the next Intent from started and fails unless it names type, then builds and sets up
     * that screen and idles so its loading has run; if nothing was started, getComponent throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void boughtFromTheDetailPaidAndShownPaid() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionTypeFactory.create(0).open(caller, "603"); // a general interest in any list
        InterestDetailActivity detail = next(caller, InterestDetailActivity.class);
        List<String> shown = texts(detail.getWindow().getDecorView());
        // The shown list is the failure message, so a miss prints every visible text.
        assertTrue(shown.toString(), shown.contains("美发造型护理"));

        detail.mBtnBuy.performClick();
        idle();
        SubOrderActivity subOrder = next(detail, SubOrderActivity.class);
        // An appointment interest shows the appointment name row.
        assertEquals(View.VISIBLE, subOrder.mLlApmName.getVisibility());
        subOrder.mEtApmName.setText("张三");
        subOrder.mEtApmPhone.setText("13800000001");
        subOrder.findViewById(R.id.btn_submit).performClick();
        idle();

        // The first stored order is the one the submit created; its status is 1 before any
        // payment.
        JsonObject order = server.store().session(token).list("interestorders").get(0).getAsJsonObject();
        assertEquals(603, order.get("cpid").getAsInt());
        assertEquals(1, order.get("sts").getAsInt());
        String orderNo = order.get("orderno").getAsString();
        Intent pay = shadowOf(subOrder).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        // The store side of the payment runs first, so when the app reloads the order after the
        // payment flow it reads it as paid.
        server.store().pay(orderNo);
        // Sets the outcome PaymentActivity reports, so no real payment is made.
        Pingpp.setTestResult("success", null);
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        idle();
        payActivity.findViewById(R.id.btn_pay).performClick();
        idle();
        Intent payment = shadowOf(payActivity).getNextStartedActivityForResult().intent;
        // PaymentActivity's result goes to PayActivity, then PayActivity's result goes to the
        // order form, in the order the screens were started.
        Activity pingpp = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        shadowOf(payActivity).receiveResult(payment, shadowOf(pingpp).getResultCode(), shadowOf(pingpp).getResultIntent());
        idle();
        shadowOf(subOrder).receiveResult(pay, shadowOf(payActivity).getResultCode(), shadowOf(payActivity).getResultIntent());
        idle();

        // After the paid result, the form starts the paid screen for the order.
        PaidActivity paid = next(subOrder, PaidActivity.class);
        shown = texts(paid.mLlCoupons);
        assertTrue(shown.toString(), shown.contains("待使用（1张）"));
    }

    /** An appointment interest's order asks for the appointment's name and phone, and a shop with a time. */
    @Test
    public void subOrderChecksTheAppointmentFirst() {
        // Built here instead of loaded, with isapm 1 so that the form asks for the appointment
        // fields.
        CpInfo info = new CpInfo();
        info.cpid = 603;
        info.cptitle = "美发造型护理";
        info.cpprice = 68;
        info.limitamount = 5;
        info.isapm = 1;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SubOrderActivity.start(caller, info);
        SubOrderActivity subOrder = next(caller, SubOrderActivity.class);
        View submit = subOrder.findViewById(R.id.btn_submit);
        // Emptied so that the name check fails first, whatever the form put there.
        subOrder.mEtApmName.setText("");
        submit.performClick();
        idle();
        assertEquals(subOrder.mEtApmName.getHint().toString(), String.valueOf(subOrder.mEtApmName.getError()));
        subOrder.mEtApmName.setText("张三");
        // Seven digits fail the phone check.
        subOrder.mEtApmPhone.setText("1380000");
        submit.performClick();
        idle();
        assertEquals(subOrder.getString(R.string.phone_no_error), String.valueOf(subOrder.mEtApmPhone.getError()));
        subOrder.mEtApmPhone.setText("13800000001");
        // With a shop typed in but no time, the time check fails next, as a toast.
        subOrder.mEtApmShop.setText("名剪美发沙龙");
        submit.performClick();
        idle();
        assertEquals(subOrder.getString(R.string.please_select_appoint_time), ShadowToast.getTextOfLatestToast());
        // None of the three tries created an order.
        assertEquals(0, server.store().session(token).list("interestorders").size());
    }
}
