/*
 * Checks two effects of App's startup through the manifest application: a fresh HFXApplication
 * restores a login that SessionManager saved, and App's static location listener keeps a fix's
 * coordinates and city. Each fix is fed in by setting system properties before the client starts.
 * The @After method clears them, so later tests see no fix.
 */
package com.valtelin.huifenxiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.CustomerBean;
import unnamed.LocationOptionFactory;
import unnamed.SessionManager;

/** The manifest's HFXApplication creates App by name and hands it its start, which restores the saved session. */
@RunWith(RobolectricTestRunner.class)
public class HFXApplicationTest {
    @After
    public void clearLocation() {
        System.clearProperty("hfx.location.lat");
        System.clearProperty("hfx.location.lon");
        System.clearProperty("hfx.location.city");
    }

    @Test
    public void startRunsAppOnCreateWhichRestoresTheSavedSession() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof HFXApplication);
        assertSame(application, App.getContext());
        // App's state is static and outlives earlier tests; logging out first gives a known
        // signed-out start.
        App.logout();
        SessionManager.getInstance(application).saveLogin(new CustomerBean(), "token-1", "13800000000");
        // Saving through SessionManager leaves App's in-memory login unchanged; only a restart
        // reads it back.
        assertFalse(App.isLogin());

        // the process starts again: a new application attached to the same context
        HFXApplication restarted = new TestHFXApplication();
        // attach is not public, so reflection gives the new application the same base context, and
        // with it the same stored session.
        ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
                ClassParameter.from(Context.class, application.getBaseContext()));
        // onCreate runs App's start, which is where the saved session is read.
        restarted.onCreate();

        assertTrue(App.isLogin());
        assertEquals("token-1", App.getToken());
    }

    @Test
    public void aFixKeepsTheCityWithoutItsSuffixAndAFailedFixChangesNothing() throws InterruptedException {
        // App's start asks for a fix on a thread of its own: let it end first, so that only this test's fixes reach App
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads of classes nested in App belong to the startup's own location request;
            // joining them stops a late fix from overwriting this test's values.
            if (thread.getClass().getEnclosingClass() == App.class) {
                thread.join();
            }
        }
        LocationClient client = new LocationClient(App.getContext());
        client.setLocOption(LocationOptionFactory.create());
        // Registering App's own listener makes each fix land in App's static fields, as it does in
        // the running app.
        client.registerLocationListener(App.sBDLocationListener);
        System.setProperty("hfx.location.lat", "30.25");
        System.setProperty("hfx.location.lon", "120.16");
        System.setProperty("hfx.location.city", "杭州市");
        client.start();
        assertEquals("30.25", App.getLat());
        assertEquals("120.16", App.getLon());
        // The city is kept without its trailing 市, while latitude and longitude keep the exact
        // strings given.
        assertEquals("杭州", App.getLocationCity());

        // With the properties cleared the next start yields no usable fix, and the values from the
        // first fix must remain.
        clearLocation();
        client.start();
        assertEquals("30.25", App.getLat());
        assertEquals("杭州", App.getLocationCity());
    }
}
