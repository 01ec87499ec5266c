/*
 * Checks the session token with StubServerRule. After signIn, a getUserInfo request built by
 * RequestHelper returns the signed-in user, and SessionManager holds the same token. Once the stub
 * store logs that token out, the same request fails with a ServerException, App and SessionManager
 * both drop the token, and LoginActivity is started.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.testing.StubServerRule;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.valtelin.huifenxiang.user.account.api.AccountService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.converter.gson.ServerException;
import rx.observers.TestSubscriber;

/** The session token rides on every request; when the server no longer knows it, the app logs out and asks to log in. */
@RunWith(RobolectricTestRunner.class)
public class SessionTokenTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Sends a fresh request and idles the main looper, so the returned subscriber already holds
     * its value or its error.
     */
    private TestSubscriber<CustomerBean> userInfo() {
        TestSubscriber<CustomerBean> subscriber = new TestSubscriber<>();
        RequestHelper.subscribe(AccountService.getService().getUserInfo(RequestHelper.buildRequest(7)), subscriber);
        shadowOf(Looper.getMainLooper()).idle();
        return subscriber;
    }

    @Test
    public void expiredSessionLogsOutAndOpensLogin() {
        String token = server.signIn("13800000001", "");

        assertEquals(token, userInfo().getOnNextEvents().get(0).getToken());
        assertEquals(token, SessionManager.getInstance().getToken());

        // The server forgets the token while the app still holds it.
        server.store().logout(token);
        TestSubscriber<CustomerBean> expired = userInfo();

        // The failure reaches the subscriber as a ServerException with code 11, and the token is
        // also cleared in both places.
        assertEquals(11, ((ServerException) expired.getOnErrorEvents().get(0)).getRetCode());
        assertNull(App.getToken());
        assertNull(SessionManager.getInstance().getToken());
        // The started screen is read from the application's record of started Intents.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
