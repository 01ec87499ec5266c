/*
 * Starts CommentsActivity for product 601 through its static start method and lets the stub
 * server's reply arrive. It then checks the adapter's count and which comment comes first.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CommentBean;
import unnamed.ModuleType;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** The product's comments load from the server, newest first. */
    @Test
    public void showsTheProductsComments() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // 601 is the product the comment-posting test writes under, and its two stored comments
        // are what load here.
        CommentsActivity.start(caller, 601, ModuleType.GENERAL);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, comments.getAdapter().getCount());
        // Item 0 is the newest comment, and its text is held in the field context.
        assertEquals("排队有点久", ((CommentBean) comments.getAdapter().getItem(0)).context);
    }
}
