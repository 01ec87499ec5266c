/*
 * Sets a first pay password. The user asks for an SMS code and types the code back from the store,
 * answers three security questions, then enters six digits twice. The steps are driven by button
 * ids on one activity, and every click idles the main looper so the next step is on screen. The
 * test ends by checking the password the server stores and that the screen finishes.
 */
package com.valtelin.huifenxiang.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.paypasswd.BaseNumberCodeView;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Setting the pay password: SMS code, three security answers, then the six digits twice. */
@RunWith(RobolectricTestRunner.class)
public class SetPayPasswordTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private SetPayPasswordActivity screen;

    /**
     * Runs the work posted to the main looper, such as server replies and view changes.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks and idles, so the next step is on screen before the caller types into it.
     */
    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Unlike the change flow, the number input is looked up on the activity itself. Each char
     * minus '0' is the digit sent.
     */
    private void enterCode(String digits) {
        BaseNumberCodeView input = screen.findViewById(R.id.number_input_view);
        for (char d : digits.toCharArray()) input.inputNumber(d - '0');
        idle();
    }

    @Test
    public void setsThePayPassword() {
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\"");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SetPayPasswordActivity.show(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(SetPayPasswordActivity.class, intent).setup().get();
        idle();

        click(R.id.btn_verify_code);
        // The click asked the server to send a code, and the store now holds it for this phone
        // number.
        JsonObject sms = server.store().find("smscodes", "tel", "13800000001");
        type(R.id.lte_verify_code, Store.text(sms, "code"));
        click(R.id.btn_ok);

        // All three answers must be filled before the same OK button moves on to the password
        // step.
        type(R.id.lte_answer1, "北京");
        type(R.id.lte_answer2, "小白");
        type(R.id.lte_answer3, "张三");
        click(R.id.btn_ok);

        // The first entry sets the password and the second confirms it. Both use the same digits,
        // so the server stores them.
        enterCode("135790");
        enterCode("135790");

        JsonObject user = server.store().find("users", "tel", "13800000001");
        assertEquals("135790", Store.text(user, "paypwd"));
        assertTrue(screen.isFinishing());
    }
}
