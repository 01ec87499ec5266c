/*
 * Robolectric tests of WelfareClubActivity against the stub server, where the signed-in user owns
 * two welfare coupons. One test ticks and deletes a coupon in edit mode. The other adds a club
 * coupon through the add dialog. The store is seeded and the user signed in before the activity is
 * built, because setup starts the first load. Each user action is followed by idle(), so queued
 * answers reach the views before the assertions run. Helpers find the fragment on top, its child
 * list, and a laid-out row.
 */
package com.valtelin.huifenxiang.user.welfare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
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
import org.robolectric.shadows.ShadowDialog;

import stubserver.Call;
import unnamed.AppPreferences;
import unnamed.SessionManager;
import unnamed.WelfareCouponFragment;

/** A member's welfare home: the own coupons listed, deleted in edit mode, and the club's coupons added to it. */
@RunWith(RobolectricTestRunner.class)
public class WelfareHomeTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<WelfareClubActivity> controller;

    @Before
    public void member() {
        server.store().find("users", "tel", "13800000001").addProperty("welfarests", "2");
        // These are two coupons of user 1. w1, with status 1, is expected as the first row showing
        // 已领取. w2 is the row the first test ticks and deletes.
        server.store().table("welfarecoupons").add(Call.ok("id", "w1", "userid", "1", "type", 1, "title", "满99减30", "status", 1));
        server.store().table("welfarecoupons").add(Call.ok("id", "w2", "userid", "1", "type", 1, "title", "满50减10", "status", 3));
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\"");
        controller = Robolectric.buildActivity(WelfareClubActivity.class).setup();
        idle();
    }

    @After
    public void close() {
        // The preferences outlive the test in this process: the next test's user is no member yet.
        AppPreferences.peekInstance().setProprieter(SessionManager.getInstance().getAccount(), false);
        App.logout();
        controller.pause().stop().destroy();
    }

    /**
     * Runs every task queued on the main looper, which is where stub answers and fragment
     * transactions land; without it the asserts would see the state from before the answer.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The last fragment in the activity's manager is the one on top; with none added the index is
     * -1 and get throws.
     */
    private Fragment top() {
        List<Fragment> shown = controller.get().getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    private WelfareListFragment list(Fragment page) {
        return (WelfareListFragment) page.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private View row(WelfareListFragment list, int position) {
        // A RecyclerView creates row views only during layout, so it is measured and laid out at a
        // fixed 1080x1920 first. The position is a child index, which matches the adapter position
        // only while the list is scrolled to the top.
        RecyclerView rows = list.getRecyclerView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(position);
    }

    @Test
    public void listsTheOwnCouponsAndDeletesTheTickedOnes() {
        WelfareHomeFragment home = (WelfareHomeFragment) top();
        WelfareListFragment list = list(home);
        assertEquals(2, list.getData().size());
        assertEquals("已领取", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());

        // The edit toggle is a text view inside the toolbar menu item's action view, not the menu
        // item itself.
        TextView edit = home.getToolbar().getMenu().findItem(R.id.action_btn).getActionView().findViewById(R.id.tv_button);
        edit.performClick();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.ll_edit_status).getVisibility());
        // Ticks the second row, w2, so the delete below removes only it.
        row(list, 1).findViewById(R.id.ll_content).performClick();
        home.getView().findViewById(R.id.iv_delete).performClick();
        idle();

        assertEquals(1, server.store().where("welfarecoupons", "userid", "1").size());
        assertEquals("满99减30", list.getData().get(0).getTitle());
        assertEquals(1, list.getData().size());

        // back while editing only ends the editing
        controller.get().onBackPressed();
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_edit_status).getVisibility());
        assertEquals(home, top());
    }

    @Test
    public void addsAClubCouponToTheHome() {
        WelfareHomeFragment home = (WelfareHomeFragment) top();
        home.getView().findViewById(R.id.tv_add_coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_add_mine).performClick();
        idle();
        WelfareListFragment club = list(top());
        assertEquals(WelfareCouponFragment.class, top().getClass());
        // 满100减20 and item 1301 are club coupons the stub server supplies itself; nothing in this
        // test seeds them.
        assertEquals("满100减20", club.getData().get(0).getItemName());

        // Sharing the first club row adds it to the user's coupons: the store gains a row for item
        // 1301 with userid 1, and the row's status becomes 1.
        row(club, 0).findViewById(R.id.tv_share).performClick();
        idle();
        JsonObject added = server.store().find("welfarecoupons", "itemid", "1301");
        assertEquals("1", added.get("userid").getAsString());
        assertEquals(1, club.getData().get(0).getStatus());
        controller.get().onBackPressed();
        idle();
        // Back pops the club page; the home list then holds the two seeded coupons plus the added
        // one.
        assertEquals(3, list(home).getData().size());
    }
}
