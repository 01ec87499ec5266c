/*
 * Opens a blank TravelerDetailActivity for a logged-in user, saves through the toolbar action,
 * then checks the session's travelers list and the result handed back. Setup holds RxJava's
 * computation clock, logs in with a store session and a profile carrying its token, and starts the
 * screen for result from a bare host. Both tests use save(), which clicks the action's inner view
 * and drains the looper.
 */
package com.valtelin.huifenxiang.user.travelers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.Store;
import unnamed.CustomerBean;
import unnamed.PassengerInfo;

/** Adding a traveler from the detail screen; a missing name stops the save. */
@RunWith(RobolectricTestRunner.class)
public class TravelerDetailTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The session the login token belongs to; the tests read its travelers list to see what the
     * save sent.
     */
    private Store.Session session;
    private TravelerDetailActivity detail;

    @Before
    public void openNewTraveler() {
        // the save call's timeout runs on the computation scheduler: hold its clock
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        String token = server.store().login("13800000001");
        session = server.store().session(token);
        App.login("13800000001", new Gson().fromJson("{\"userid\":\"1\",\"token\":\"" + token + "\"}", CustomerBean.class));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TravelerDetailActivity.start(host, null, "0000000", 0x211);
        // The screen is launched for a result, so its intent is read from the for-result record
        // rather than the plain started list.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        detail = Robolectric.buildActivity(TravelerDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save() {
        // The click goes to tv_button inside the menu item's action view, not to the menu item
        // itself.
        detail.getToolbar().getMenu().findItem(R.id.action_btn).getActionView().findViewById(R.id.tv_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesANewTraveler() {
        ((EditText) detail.findViewById(R.id.lte_chinese_name)).setText("王五");
        save();
        assertEquals(1, session.list("travelers").size());
        // The trid the store gave the new row has to be the one returned in the result's traveler
        // parcel.
        String trid = Store.text(session.list("travelers").get(0).getAsJsonObject(), "trid");
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        PassengerInfo saved = shadowOf(detail).getResultIntent().getParcelableExtra("traveler");
        assertEquals(trid, saved.getTrid());
        assertEquals("王五", saved.getTrname());
    }

    @Test
    public void aMissingNameIsMarkedAndNothingIsSent() {
        save();
        // The name field must carry the could_not_be_null message, and the empty list shows that
        // nothing reached the store.
        assertEquals(detail.getString(R.string.could_not_be_null),
                String.valueOf(((EditText) detail.findViewById(R.id.lte_chinese_name)).getError()));
        assertEquals(0, session.list("travelers").size());
    }
}
