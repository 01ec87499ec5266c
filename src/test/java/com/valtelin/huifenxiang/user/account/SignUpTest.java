/*
 * Signs up from the login screen. The test opens LoginActivity, taps the sign-up link, finds the
 * SignUpFragment it adds, fills the form and submits through the toolbar button. One test asks the
 * server for an SMS code and expects an account created and logged in. The other checks, in order,
 * the toasts for a short code, a rejected password and a mismatched confirmation.
 */
package com.valtelin.huifenxiang.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.Store;
import unnamed.SignUpFragment;

/** Signing up from the login screen: SMS code from the stand-in, then the account is made and logged in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private LoginActivity login;
    /**
     * Found in `openSignUp`. `type` and `complete` both need it, and the null check there fails
     * early if it is missing.
     */
    private SignUpFragment signUp;

    @Before
    public void openSignUp() {
        TestScheduler clock = new TestScheduler();
        // Holds the computation clock, as in the login test, so timed work there never fires.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.startForResult(host);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.tv_sign_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the SignUpFragment among those the manager lists. If there are several, the last
        // one wins.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignUpFragment) signUp = (SignUpFragment) f;
        }
        assertNotNull(signUp);
    }

    /**
     * Looks the field up inside the fragment's view rather than the activity.
     */
    private void type(int id, String text) {
        ((TextView) signUp.getView().findViewById(id)).setText(text);
    }

    private void complete() {
        // The submit button is the text view inside the toolbar menu item's action view, not a
        // view in the fragment's layout.
        signUp.getToolbar().getMenu().findItem(R.id.action_btn).getActionView().findViewById(R.id.tv_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signsUpWithTheSmsCode() {
        type(R.id.ledt_phone_num_new, "13900000009");
        signUp.getView().findViewById(R.id.btn_verify_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The code exists only after the send click and the idle that follows it.
        String code = Store.text(server.store().find("smscodes", "tel", "13900000009"), "code");
        type(R.id.ledt_verify_code, code);
        type(R.id.ledt_nickname, "新用户");
        type(R.id.ledt_password, "abc123");
        type(R.id.ledt_again_password, "abc123");
        complete();

        // The account now exists on the server, the app is logged in and the login screen closes.
        assertNotNull(server.store().find("users", "tel", "13900000009"));
        assertTrue(App.isLogin());
        assertTrue(login.isFinishing());
    }

    @Test
    public void checksCodeAndPasswordRules() {
        // No code is requested in this test. These cases only reach the local checks, which run in
        // the order asserted.
        type(R.id.ledt_phone_num_new, "13900000009");
        // A three-digit code fails the length check. A four-digit code passes it below.
        type(R.id.ledt_verify_code, "123");
        complete();
        assertEquals(login.getString(R.string.verify_code_short), ShadowToast.getTextOfLatestToast());
        type(R.id.ledt_verify_code, "1234");
        type(R.id.ledt_nickname, "新用户");
        // The all-digit "123456" is rejected, while "abc123" is accepted in the other test.
        type(R.id.ledt_password, "123456");
        complete();
        assertEquals(login.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        type(R.id.ledt_password, "abc123");
        // The confirmation differs from the password in its last character.
        type(R.id.ledt_again_password, "abc124");
        complete();
        assertEquals(login.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
    }
}
