/*
 * Runs the settings flows against the stub server. The feedback page is reached from
 * SettingsActivity; the password and phone pages come from the account screen opened by
 * PageNavigator.openScreen6. Each page is a fragment on a SupportActivity. The helpers top, type
 * and save act on the last fragment in the fragment manager, so they always address the page
 * opened most recently. Results are then read from store rows, the user record and toasts. @Before
 * signs in and swaps the computation scheduler; @After logs out.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.util.List;

import org.junit.After;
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
import unnamed.PageNavigator;

/** Settings: feedback from the settings page; the login password and the phone number from the account settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The activity opened by open(); top() reads fragments from it.
     */
    private SupportActivity screen;

    @Before
    public void logIn() {
        // Every lookup of the computation scheduler gets a fresh TestScheduler that nothing
        // advances, so work scheduled there never runs in these tests.
        RxJavaHooks.setOnComputationScheduler(s -> new TestScheduler());
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\",\"nickname\":\"小惠\"");
    }

    @After
    public void logOut() {
        App.logout();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity class comes from the intent's component, because the navigation helpers choose
     * which activity to start. The cast requires it to be a SupportActivity, and forName throws
     * ClassNotFoundException if the class cannot be loaded.
     */
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screen = (SupportActivity) Robolectric.buildActivity(type, intent).setup().get();
        idle();
    }

    /**
     * The page shown last is the last fragment in the list; with no fragments, size() - 1 is -1
     * and get throws.
     */
    private View top() {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).getView();
    }

    private void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
    }

    /**
     * Clicks the submit button of the current page, then idles so the server's reply is handled
     * before any assertion.
     */
    private void save() {
        top().findViewById(R.id.tv_button).performClick();
        idle();
    }

    @Test
    public void sendsFeedback() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsActivity.show(host);
        open(shadowOf(host).getNextStartedActivity());
        screen.findViewById(R.id.pv_feedback).performClick();
        idle();

        // A save with the field still empty only gives the prompt toast; the second save, after
        // typing, sends the row.
        save();
        assertEquals("请填写你想反馈内容", ShadowToast.getTextOfLatestToast());
        type(R.id.mle_feedback, "希望增加夜间模式");
        save();

        // The first feedbacks row, whose phone must be the signed-in user's tel.
        JsonObject sent = server.store().rows("feedbacks").get(0);
        assertEquals("13800000001", Store.text(sent, "phone"));
        assertEquals("希望增加夜间模式", Store.text(sent, "message"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesThePasswordAndThePhone() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageNavigator.openScreen6(host);
        open(shadowOf(host).getNextStartedActivity());

        screen.findViewById(R.id.pv_password_change).performClick();
        idle();
        // The first new password, 654321, is refused with password_error and nothing is saved; the
        // second, abc654, is written to the user's passwd.
        type(R.id.lte_old_password, "123456");
        type(R.id.lte_new_password, "654321");
        type(R.id.lte_again_password, "654321");
        save();
        assertEquals(screen.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        type(R.id.lte_new_password, "abc654");
        type(R.id.lte_again_password, "abc654");
        save();
        // The same user object is checked again after the phone change, so both changes must land
        // on one record.
        JsonObject user = server.store().find("users", "tel", "13800000001");
        assertEquals("abc654", Store.text(user, "passwd"));

        screen.findViewById(R.id.pv_phone_change).performClick();
        idle();
        type(R.id.ledt_phone_num_new, "13900000009");
        // The verify-code button makes the store keep an smscodes row for the new number, and the
        // test reads that code back and types it.
        top().findViewById(R.id.btn_verify_code).performClick();
        idle();
        type(R.id.ledt_verify_code, Store.text(server.store().find("smscodes", "tel", "13900000009"), "code"));
        save();
        // After the change the user's tel is the new number and App holds no token, so the phone
        // change ends the session.
        assertEquals("13900000009", Store.text(user, "tel"));
        assertNull(App.getToken());
    }
}
