/*
 * Walks the pay-password change: SMS code, then the old password, then the new one twice. It also
 * checks a wrong old password on the way: the server's `paywrong` counter rises and a dialog
 * offers retry. Each step shows its own fragment, and `enterCode` types into whichever fragment
 * was added last. Every action is followed by idling the main looper, so server replies and
 * fragment changes land before the next step.
 */
package com.valtelin.huifenxiang.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.paypasswd.BaseNumberCodeView;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Changing the pay password: SMS code, the old password, then the new one twice. */
@RunWith(RobolectricTestRunner.class)
public class ChangePayPasswordTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set once the activity is built in the test. `enterCode` reads it, so it must be set before
     * the first code is entered.
     */
    private ChangePayPasswdActivity screen;

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The last fragment in the manager's list is taken as the step on screen. Each char is turned
     * into its digit by subtracting '0', so '7' becomes 7.
     */
    private void enterCode(String digits) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        BaseNumberCodeView input = shown.get(shown.size() - 1).getView().findViewById(R.id.number_input_view);
        for (char d : digits.toCharArray()) input.inputNumber(d - '0');
        idle();
    }

    @Test
    public void changesThePayPasswordAfterTheOldOne() {
        // The old password is set on the stored user before signing in. Later the `paywrong`
        // assertion reads this same object.
        JsonObject user = server.store().find("users", "tel", "13800000001");
        user.addProperty("paypwd", "111111");
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\"");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // `show` only records an intent on the host. The screen is built from that intent, so it
        // gets the same extras.
        ChangePayPasswdActivity.show(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChangePayPasswdActivity.class, intent).setup().get();
        idle();

        // Asks for an SMS code. After idling, the store holds the code, which is read back and
        // typed in.
        screen.findViewById(R.id.btn_verify_code).performClick();
        idle();
        ((EditText) screen.findViewById(R.id.lte_verify_code)).setText(
                Store.text(server.store().find("smscodes", "tel", "13800000001"), "code"));
        screen.findViewById(R.id.btn_ok).performClick();
        idle();

        // A wrong old password. The server counts it, so `paywrong` becomes 1.
        enterCode("999999");
        assertEquals(1, user.get("paywrong").getAsInt());
        // a wrong old password offers retry or forgot-password; retry keeps the same step
        AlertDialog wrong = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付密码错误", ((TextView) wrong.findViewById(android.R.id.message)).getText().toString());
        assertEquals(screen.getString(R.string.retry), wrong.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Retry stays on the old-password step, so the next six digits are taken as the old
        // password again.
        wrong.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The right old password, then the new password, then the new password again as
        // confirmation.
        enterCode("111111");
        enterCode("222222");
        enterCode("222222");

        // Looks the user up again to read the password as the server now holds it.
        assertEquals("222222", Store.text(server.store().find("users", "tel", "13800000001"), "paypwd"));
        assertTrue(screen.isFinishing());
    }
}
