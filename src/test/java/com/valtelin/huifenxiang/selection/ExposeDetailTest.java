/*
 * Opens an expose's detail screen from the expose library list, the way the app's jump routing and
 * the list's item click do, and checks what it shows and sends. openFirst goes through JumpRouter
 * to a LoadFragmentActivity and finds the ExposeListFragment inside the ExposeLibFragment. It then
 * starts the detail screen from the list's own click, so the intent matches what a tap produces.
 * Likes, comments and sharing are checked both on screen and in the stub server's exposes and
 * expose_comments tables.
 */
package com.valtelin.huifenxiang.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.selection.expose.ExposeDetailActivity;
import com.valtelin.huifenxiang.selection.expose.ExposeListFragment;
import com.valtelin.huifenxiang.testing.StubServerRule;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Comment;
import unnamed.CommonUtils;
import unnamed.ExposeLibFragment;
import unnamed.JumpRouter;

@RunWith(RobolectricTestRunner.class)
public class ExposeDetailTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** The expose library's first row (the default order) opened as the list opens it. */
    private ExposeDetailActivity openFirst() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The started intent is captured from the caller rather than built by hand.
        JumpRouter.handleJump(caller, 3, 12, 0, "", "惠荐", "");
        LoadFragmentActivity page = Robolectric.buildActivity(LoadFragmentActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExposeListFragment list = (ExposeListFragment) page.findFragment(ExposeLibFragment.class)
                .getChildFragmentManager().findFragmentById(R.id.fg_expose_list);
        // Calling the list's onItemClick with its first item starts the detail screen the same way
        // a tap would.
        list.onItemClick(0, list.getAdapter().getItem(0));
        Intent intent = shadowOf(page).getNextStartedActivity();
        // visible() attaches the window so dialogs and the options menu can be used, and a second
        // of looper time lets the detail and its comments load.
        ExposeDetailActivity screen = Robolectric.buildActivity(ExposeDetailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** An expose's detail: its header, its comments, a like counted once, a comment posted by a signed-in user. */
    @Test
    public void detailWithCommentsLikesAndPosting() {
        // Signs in before opening the screen, so liking and posting are done as this user.
        String token = server.signIn("13800000001", "\"tel\":\"13800000001\"");
        ExposeDetailActivity screen = openFirst();
        assertEquals("戴森吹风机 HD08", ((TextView) screen.findViewById(R.id.tv_selection_name)).getText().toString());
        assertEquals("戴森 | 2026-12-10 10:00", ((TextView) screen.findViewById(R.id.tv_selection_source_date)).getText().toString());
        assertEquals(2, screen.getAdapter().getCount());
        assertEquals("已下单", screen.getAdapter().getItem(0).getContent());

        TextView like = screen.findViewById(R.id.tvd_like);
        assertEquals("56", like.getText().toString());
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("57", like.getText().toString());
        assertEquals(57, server.store().find("exposes", "id", "1001").get("likecount").getAsInt());
        // A second tap by the same user leaves the stored count at 57.
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(57, server.store().find("exposes", "id", "1001").get("likecount").getAsInt());

        screen.findViewById(R.id.tvd_write_comment).performClick();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.ed_input);
        input.setText("好价");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Posting adds the new comment at the top, so the count goes from 2 to 3.
        assertEquals(3, screen.getAdapter().getCount());
        Comment posted = screen.getAdapter().getItem(0);
        assertEquals("好价", posted.getContent());
        // The posted comment carries the signed-in user's name as returned by the server.
        assertEquals("小惠", posted.getName());
        assertEquals("1001", server.store().find("expose_comments", "context", "好价").get("articleid").getAsString());
    }

    /** Sharing an expose shares the app's link to it: functype 12 (selection), its id, subtype 0 (expose). */
    @Test
    public void shareCarriesTheExposesLink() throws Exception {
        ExposeDetailActivity screen = openFirst();
        shadowOf(screen).clickMenuItem(R.id.action_share);
        // Sharing starts a chooser; the actual send intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link is the second line of the shared text.
        String link = send.getStringExtra(Intent.EXTRA_TEXT).split("\n")[1];
        String prefix = "https://app.example/appserver/share/hfxShare/";
        assertTrue(link, link.startsWith(prefix));
        // The part after the prefix is decoded by CommonUtils.decodeParam into JSON that names the
        // page to open.
        JSONObject page = new JSONObject(CommonUtils.decodeParam(link.substring(prefix.length())));
        assertEquals(12, page.getInt("functype"));
        assertEquals("1001", page.getString("id"));
        assertEquals("0", page.getString("subtype"));
    }

    /** Signed out, writing a comment opens the login instead of the dialog; a comment's like counts once. */
    @Test
    public void commentingNeedsLoginAndCommentLikesCountOnce() {
        // Logging out before openFirst makes the detail screen start signed out.
        App.logout();
        ExposeDetailActivity screen = openFirst();
        screen.findViewById(R.id.tvd_write_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Scrolling to position 4 binds a comment row; findViewById then returns the first
        // like-count view in the tree, which here is comment 9002's.
        screen.getRecyclerView().scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        TextView like = screen.getRecyclerView().findViewById(R.id.tv_comment_like_count);
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap is ignored, so the count shown and the count stored both stay at 1.
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", like.getText().toString());
        assertEquals(1, server.store().find("expose_comments", "commentid", "9002").get("likenumber").getAsInt());
    }
}
