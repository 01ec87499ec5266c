/*
 * Checks ExchangeCouponActivity against user 1's coupons in the rule's store. An empty field is
 * refused with a toast, and a valid code finishes the screen with RESULT_OK and adds a coupon row.
 * The same code entered in a second screen is refused. That second screen is built from the same
 * start intent, and the store still holds the first exchange, which is what makes the reuse fail.
 */
package com.valtelin.huifenxiang.user.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** A code is exchanged for its coupon once; an empty or a used code shows why and keeps the screen. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCouponActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void exchangesACodeOnce() {
        String token = server.signIn("13800000001", "");
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        // 146 is passed as the request code; only the started intent is used afterwards, taken
        // from the starter's shadow.
        ExchangeCouponActivity.startForResult(starter, 146);
        Intent intent = shadowOf(starter).getNextStartedActivity();
        ExchangeCouponActivity activity = Robolectric.buildActivity(ExchangeCouponActivity.class, intent).setup().get();

        // The toast is read without draining the looper, so the empty-code check is expected to
        // run inside the click itself.
        activity.findViewById(R.id.tv_exchange).performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_exchange_code)).setText("HFX2027");
        activity.findViewById(R.id.tv_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // User 1 is expected to hold two coupon rows already, so the exchanged voucher 1303 lands
        // at index 2 of the where result.
        assertEquals("1303", server.store().where("usercoupons", "userid", "1").get(2).get("voucherid").getAsString());

        ExchangeCouponActivity again = Robolectric.buildActivity(ExchangeCouponActivity.class, intent).setup().get();
        ((EditText) again.findViewById(R.id.et_exchange_code)).setText("HFX2027");
        again.findViewById(R.id.tv_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("兑换码无效或已使用", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }
}
