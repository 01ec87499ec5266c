/*
 * Opens the reason screen from a bare caller, checks one reason, confirms, and reads the result
 * the screen set and whether it is finishing.
 */
package com.valtelin.huifenxiang.product.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Refund: the reason picked on the reason screen goes back to the refund form. */
@RunWith(RobolectricTestRunner.class)
public class BrandRefundReasonActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void pickedReasonIsReturned() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // 1092 is passed through as given; the result below is read from the screen's shadow
        // rather than delivered to the caller.
        BrandRefundReasonActivity.start(caller, 1092);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        BrandRefundReasonActivity activity = Robolectric.buildActivity(BrandRefundReasonActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) activity.findViewById(R.id.rb_damage)).setChecked(true);
        // The confirm button reads the checked radio button.
        activity.findViewById(R.id.tv_button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The reason goes back as a string extra named reason, the key the refund form's test
        // hands back in the same way.
        assertEquals("商品破损", shadow.getResultIntent().getStringExtra("reason"));
        assertTrue(activity.isFinishing());
    }
}
