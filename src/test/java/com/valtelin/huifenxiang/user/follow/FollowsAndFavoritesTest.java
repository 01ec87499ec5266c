/*
 * Tests Mine's follows and favourites entries. Each test adds one item to the signed-in session's
 * "follows" or "favorites" list on the server, opens MainActivity on Mine, taps the entry, and
 * then searches the resulting RecyclerView's views for an expected text. The list must be measured
 * and laid out by hand before it has any child views to search. `close` logs out and destroys the
 * controller that `listShows` created.
 */
package com.valtelin.huifenxiang.user.follow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Call;

/** Mine's follows and favourites: each lists what the user's session holds on the server. */
@RunWith(RobolectricTestRunner.class)
public class FollowsAndFavoritesTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Created in `listShows`. `close` tears it down, so every test must call `listShows`.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Kept from sign-in so each test can add items to this user's session.
     */
    private String token;

    @Before
    public void logIn() {
        token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\"");
    }

    @After
    public void close() {
        App.logout();
        controller.pause().stop().destroy();
    }

    /** Mine's service entry, then the first text of the list it opens. */
    private boolean listShows(int entry, String text) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        RecyclerView list = shown.get(shown.size() - 1).getView().findViewById(android.R.id.list);
        // Zero specs are UNSPECIFIED. With the layout to 480×2000 that follows, the RecyclerView
        // creates its row views, and without that it has no children to search.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return shows(list, text);
    }

    /**
     * Depth-first over the view tree. `contentEquals` compares the text's characters, whatever
     * CharSequence type it is.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void listsTheFollowedPublishers() {
        // Adds the followed publisher's id. The list is expected to show the name the server holds
        // for that id.
        server.store().session(token).list("follows").add("1401");
        assertTrue(listShows(R.id.tv_follow, "西湖茶餐厅"));
    }

    @Test
    public void listsTheFavourites() {
        // A favourite entry of type 1 and subtype 0. Its title is the text the list must show.
        server.store().session(token).list("favorites").add(Call.ok("colid", "9", "functype", 1, "subtype", 0, "favtitle", "收藏的好物"));
        assertTrue(listShows(R.id.tv_like, "收藏的好物"));
    }
}
