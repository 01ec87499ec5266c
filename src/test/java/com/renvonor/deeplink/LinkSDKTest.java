/*
 * Drives the deep-link SDK through one session against StubServerRule, with AsyncTask work run
 * inline and the main looper drained after each call so every callback has fired before the next
 * assertion. A first init gets no user info, bindUser records the user on the server under the
 * SDK's UUID, a second init then returns the bound fields, and a generated share URL falls under
 * the server's short-link path.
 */
package com.renvonor.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.renvonor.deeplink.in.OnGenUrlResultListener;
import com.renvonor.deeplink.in.OnGetInfoListener;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The deep-link SDK against the stand-in: init asks where the install came from, bindUser, share URLs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkSDKTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void initBindAndShareUrl() {
        // Running AsyncTasks on the calling thread makes the SDK's background requests finish at
        // once; idling the main looper then delivers their results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        final Map<String, String> userInfo = new HashMap<>();
        OnGetInfoListener listener = new OnGetInfoListener() {
            @Override
            public void onGetJumpdest(Map<String, String> jumpdest) {
            }

            @Override
            public void onGetUserInfo(Map<String, String> info) {
                // Clearing first means each init's answer replaces the last one instead of merging
                // with it.
                userInfo.clear();
                userInfo.putAll(info);
            }
        };
        LinkSDK.init(RuntimeEnvironment.getApplication(), "hfx", listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Before bindUser the server knows no user for this install, so no fields reach the map.
        assertTrue(userInfo.isEmpty());

        LinkSDK.bindUser(Collections.singletonMap("nickname", "小惠"), "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", server.store().find("linkusers", "uuid", LinkSDK.getUUID()).get("userid").getAsString());
        // A second init after binding checks that the server now returns the bound user's fields.
        LinkSDK.init(RuntimeEnvironment.getApplication(), "hfx", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小惠", userInfo.get("nickname"));

        // A one-element array lets the anonymous listener hand its result out to the test.
        final String[] url = new String[1];
        LinkSDK.generateShareUrl(Collections.singletonMap("code", "ABC1234"), "invite", new OnGenUrlResultListener() {
            @Override
            public void success(String shortUrl) {
                url[0] = shortUrl;
            }

            @Override
            public void faield(String s) {
                // The failure text lands in the same slot, so the assertion below prints it if
                // generation failed.
                url[0] = s;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(url[0], url[0].startsWith(server.host() + "linkServer/s/"));
    }
}
