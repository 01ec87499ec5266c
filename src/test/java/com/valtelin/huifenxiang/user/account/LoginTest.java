/*
 * Logs in through LoginActivity against the stub server and checks the session that results. It
 * also checks that a bad phone number or a short password is rejected by a toast before anything
 * is sent. `open` builds the screen from the intent its own `startForResult` records, and `login`
 * types both fields, taps login and idles. Before each test, the computation scheduler is swapped
 * for a held TestScheduler.
 */
package com.valtelin.huifenxiang.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import unnamed.SessionManager;

/** Logging in from LoginActivity against the stand-in, and the input rules checked first. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void holdTimeouts() {
        // the login call's 500 ms timeout runs on the computation scheduler: hold its clock, so a
        // slow first request in a cold JVM is not cut off
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler gets this clock. No test here advances it,
        // so timed work scheduled on it never runs.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    /**
     * `startForResult` only records the intent on the host. Building LoginActivity from that
     * intent gives it the same extras a real launch would.
     */
    private LoginActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.startForResult(host);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void login(LoginActivity screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.met_phone_num)).setText(phone);
        ((EditText) screen.findViewById(R.id.met_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        // Lets the click's request and reply run on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logsInAndKeepsTheSession() {
        LoginActivity screen = open();
        login(screen, "13800000001", "123456");
        assertTrue(App.isLogin());
        // The app's token must match a session that the server holds.
        assertNotNull(server.store().session(App.getToken()));
        assertEquals("小惠", SessionManager.getInstance(screen).getUser().getNickName());
    }

    @Test
    public void checksPhoneAndPasswordBeforeSending() {
        LoginActivity screen = open();
        // Each case breaks one field only. Seven digits fail the phone check first.
        login(screen, "1380000", "123456");
        assertEquals(screen.getString(R.string.phone_no_error), ShadowToast.getTextOfLatestToast());
        // A valid phone with a five-character password fails the password-length check.
        login(screen, "13800000001", "12345");
        assertEquals(screen.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        // Both fields pass the local checks, so the request is sent. The toast then shows the
        // server's error message.
        login(screen, "13800000001", "654321");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
