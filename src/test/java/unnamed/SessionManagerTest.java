/*
 * Saves a login through SessionManager and then reads the raw "monicker" SharedPreferences to
 * check that neither the token nor the account is stored in clear. It reads both back through the
 * manager, along with the user and the flags derived from it. After logout, the token is gone and
 * isLogin is false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The session is stored encrypted and read back whole; logout forgets it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {

    @Test
    public void sessionIsStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager session = SessionManager.getInstance(context);
        // haspaypassword 1 is what makes hasSetPayPassword() true below.
        CustomerBean user = new Gson().fromJson(
                "{\"userid\":\"7\",\"nickname\":\"小王\",\"token\":\"tok-7\",\"haspaypassword\":1}", CustomerBean.class);

        session.saveLogin(user, "tok-7", "13800000001");

        SharedPreferences stored = context.getSharedPreferences("monicker", Context.MODE_PRIVATE);
        // Only the absence of clear text is checked here; the getters that follow confirm that the
        // values were stored and decrypt back whole.
        assertFalse(stored.getString("session", "").contains("tok-7"));
        assertFalse(stored.getString("acc", "").contains("13800000001"));
        assertEquals("tok-7", session.getToken());
        assertEquals("13800000001", session.getAccount());
        // The JSON field nickname is read back through getNickName.
        assertEquals("小王", session.getUser().getNickName());
        assertTrue(session.isLogin());
        assertTrue(session.hasSetPayPassword());

        session.logout();

        assertNull(session.getToken());
        assertFalse(session.isLogin());
    }
}
