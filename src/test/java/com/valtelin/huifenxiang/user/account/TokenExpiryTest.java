/*
 * Shows how the app handles an expired session. A bean with a token the server does not know is
 * saved as the logged-in user, then user info is requested through AccountRepository. On retcode
 * 11 the observer's error carries the expiry message, the app logs out, and an intent for
 * LoginActivity is started from the application.
 */
package com.valtelin.huifenxiang.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountRepository;
import unnamed.CustomerBean;
import unnamed.ResultObserver;

/** A session the server no longer knows (retcode 11) logs the app out and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void expiredTokenLeadsBackToLogin() {
        // The token is one the server has no session for. The other fields only let the bean parse
        // like a real login.
        CustomerBean stale = new Gson().fromJson("{\"userid\":\"1\",\"nickname\":\"小惠\",\"token\":\"tk-gone\"}", CustomerBean.class);
        // Saves the login on the device only. The server is not told, which is why the token is
        // stale.
        App.login("13800000001", stale);
        assertTrue(App.isLogin());

        // A one-element array lets the anonymous observer write the message back to the test.
        final String[] error = new String[1];
        new AccountRepository().getUserInfo(App.getToken(), new ResultObserver<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e.getMessage();
            }
        });
        // The reply and the observer callbacks are delivered on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("登录已失效，请重新登录", error[0]);
        assertFalse(App.isLogin());
        // The login screen is started from the application, not from an activity, so the
        // application's shadow records it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
