/*
 * Covers the launch path from SplashActivity to MainActivity against the stub server. It then
 * checks Home's recommendations, Mine's header logged out and logged in, and Home's retry after a
 * server error. start() is the shared entry: it grants the phone-state permission, lets the splash
 * delay pass, and builds MainActivity from the intent the splash queued. It keeps the controller
 * so @After can tear the screen down. App holds the city and the session statically, so @Before
 * sets the city and @After logs out.
 */
package com.valtelin.huifenxiang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.main.ui.activity.SplashActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.Fail;
import unnamed.CustomerBean;

/**
 * The start: SplashActivity -> MainActivity, Home loading from the server, Mine logged out and in. A tall screen
 * lays out Home's list below its header (banner, function grid, hot films).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StartTest {
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * Set by start(). It stays null in a test that never reaches start, which the teardown checks.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void city() {
        // The city name and its id are set as a pair before the splash runs.
        App.setCity("杭州");
        App.setCityId("330100");
    }

    /** App's session is static: a token left for the next test's fresh server would ask for a re-login. */
    @After
    public void logout() {
        App.logout();
        // A live MainActivity keeps its event subscriptions for the next tests in this JVM.
        if (main != null) main.pause().stop().destroy();
    }

    /** Launches the splash, waits out its delay and opens the MainActivity it starts. */
    private MainActivity start() {
        // Granted before the splash is built, so the app sees READ_PHONE_STATE as already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advancing the main looper by two seconds covers the splash's delayed hand-off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the splash's own intent, so any extras the splash attached
        // reach it.
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /**
     * Recursive search. A hidden view ends its branch at once, since isShown is false when the
     * view or any ancestor is not visible. A TextView matches on exact text, a ViewGroup is
     * searched child by child, and the first match returns true.
     */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        // contentEquals compares characters, so styled or spanned text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * findViewById returning null here would throw, so the id must exist in the current layout.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void splashOpensMainWhoseHomeShowsTheServersRecommendations() {
        JsonObject row = server.store().rows("selections").get(0).deepCopy();
        row.addProperty("name", "今日首推：测试好物");
        // The copy gets its own name and a far-future time before start(), so Home's first load
        // already includes it.
        row.addProperty("time", "2099-01-01 00:00");
        server.store().table("selections").add(row);

        MainActivity main = start();

        assertTrue(shows(main.getWindow().getDecorView(), "今日首推：测试好物"));
    }

    @Test
    public void mineShowsTheLoginTipLoggedOutAndTheUsersPartsLoggedIn() {
        MainActivity main = start();
        // Tab 1 is used as Mine. idle lets its view finish loading before the name is read.
        main.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.click_to_login), text(main, R.id.tv_user_name));

        // store().login gives the number a session on the server and returns its token, which the
        // user JSON carries into App.login.
        String token = server.store().login("13800000001");
        App.login("13800000001", new Gson().fromJson(
                "{\"userid\":\"1\",\"tel\":\"13800000001\",\"nickname\":\"小惠\",\"token\":\"" + token + "\"}",
                CustomerBean.class));
        // Leaving for tab 0 and coming back shows Mine anew after the login.
        main.selectTab(0);
        main.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("小惠", text(main, R.id.tv_user_name));
        // The balance and the coupon count are the stub data's values for this user, read back
        // through Mine's views.
        assertEquals("58.50", text(main, R.id.tv_balance));
        assertEquals("2", text(main, R.id.tv_coupon));
    }

    @Test
    public void aServerErrorShowsHomesRetryAndRetryLoads() {
        // failType makes preferred_commend_list requests fail with code 1 until it is cleared with
        // null below.
        server.store().failType("preferred_commend_list", new Fail(1, "服务器繁忙"));
        MainActivity main = start();
        View reload = main.findViewById(R.id.tv_reload);
        assertTrue(reload.isShown());

        server.store().failType("preferred_commend_list", null);
        reload.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The retry view may be gone or only hidden after a good load, so both a null result and
        // an unshown view pass.
        assertFalse(main.findViewById(R.id.tv_reload) != null && main.findViewById(R.id.tv_reload).isShown());
        String first = server.store().rows("selections").get(0).get("name").getAsString();
        // The first stored selection's name appearing shows that the retried load filled Home.
        assertTrue(shows(main.getWindow().getDecorView(), first));
    }
}
