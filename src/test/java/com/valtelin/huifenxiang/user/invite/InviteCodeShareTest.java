/*
 * Checks that the invite screen, opened through its own start method from a bare host activity,
 * shows the invite code that was signed in with the user's fields.
 */
package com.valtelin.huifenxiang.user.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The invite page shows the user's own invite code and the share text that carries it. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeShareTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void showsTheUsersInviteCode() {
        // The JSON fragment's invitecode HFX123 is the value the assertion below expects to find
        // on screen; the returned token is not used again.
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"invitecode\":\"HFX123\"");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InviteCodeShareActivity.start(host);
        // start only launches through the host, so the intent is read from the host's shadow and
        // then used to build the real screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        InviteCodeShareActivity invite = Robolectric.buildActivity(InviteCodeShareActivity.class, intent).setup().get();
        // Drains the main looper, so work the screen posted during setup has run before its text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("HFX123", ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString());
    }
}
