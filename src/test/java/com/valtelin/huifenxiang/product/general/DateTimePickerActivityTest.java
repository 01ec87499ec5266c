package com.valtelin.huifenxiang.product.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Appointment time: a picked slot goes back to the order; confirming without one asks for it. */
@RunWith(RobolectricTestRunner.class)
public class DateTimePickerActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    private static TextView slot(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = slot(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private DateTimePickerActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DateTimePickerActivity.launch(caller, 13, "2099-12-31");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        DateTimePickerActivity activity = Robolectric.buildActivity(DateTimePickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void pickedSlotIsReturned() {
        DateTimePickerActivity activity = open();
        slot(activity.getWindow().getDecorView(), "10:00-11:00").performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("10:00-11:00", shadowOf(activity).getResultIntent().getStringExtra("selected_time"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmWithoutSlotAsksForIt() {
        DateTimePickerActivity activity = open();
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_select_time), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
