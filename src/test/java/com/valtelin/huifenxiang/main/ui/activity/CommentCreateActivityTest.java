/*
 * Signs a user in on the stub server and opens CommentCreateActivity through startForResult with
 * one order line. The first test checks that submitting posts the text and stars under the line's
 * product and order, then finishes with RESULT_OK. The second checks that submitting without text
 * shows a toast and stores nothing. @Before builds a fresh screen for each test.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import unnamed.ModuleType;
import unnamed.OrderInterest;

@RunWith(RobolectricTestRunner.class)
public class CommentCreateActivityTest {
    @Rule public StubServerRule server = new StubServerRule();
    private CommentCreateActivity screen;

    @Before
    public void open() {
        // The user is signed in on the server before the screen opens, so the post goes out with a
        // session.
        String token = server.signIn("13800000001", "\"tel\":\"13800000001\"");
        // One order line for product 601. Its cpid is what the posted comment must carry.
        List<OrderInterest> lines = Collections.singletonList(new Gson().fromJson(
                "{\"cpid\":\"601\",\"title\":\"双人火锅套餐\",\"price\":\"128\",\"num\":2}", OrderInterest.class));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // 1048 is only the request code. O1001 is the order number expected back in the posted
        // row.
        CommentCreateActivity.startForResult(caller, ModuleType.GENERAL, "O1001", lines, 1048);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        screen = Robolectric.buildActivity(CommentCreateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The written comment and its stars reach the server under the product; the screen closes. */
    @Test
    public void postsTheComment() {
        EditText text = screen.findViewById(R.id.mle_comment);
        // Text goes in, then the fourth child of the rating bar (index 3) is clicked, which gives
        // the score 4 asserted below.
        text.setText("味道不错");
        ((ViewGroup) screen.findViewById(R.id.rating_bar)).getChildAt(3).performClick();
        screen.findViewById(R.id.tv_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The posted row is found by its text, stored under the field context.
        JsonObject posted = server.store().find("comments", "context", "味道不错");
        assertEquals("601", posted.get("cpid").getAsString());
        assertEquals("O1001", posted.get("orderno").getAsString());
        assertEquals(4, posted.get("score").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** A product left without text is not posted, and the screen says so. */
    @Test
    public void emptyCommentIsRefused() {
        screen.findViewById(R.id.tv_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        // The stub data already holds two comments for 601, so a count of 2 means nothing new was
        // stored.
        assertEquals(2, server.store().where("comments", "cpid", "601").size());
    }
}
