/*
 * Robolectric test of a followed publisher's welfare list, reached from the Mine tab's follows.
 * Twelve coupons of publisher 1401 and one of user 1 are seeded, the user follows 1401, and the
 * test taps through to the list. The first page shows ten coupons. A failing next page leaves
 * those ten as they are, and asking again once the failure is cleared brings all twelve.
 */
package com.valtelin.huifenxiang.user.welfare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Call;

/** A followed publisher tapped in Mine's follows: its welfare coupons, and a failed next page asked again. */
@RunWith(RobolectricTestRunner.class)
public class WelfareMerchantListTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        App.logout();
        controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment top() {
        List<Fragment> shown = controller.get().getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void listsThePublishersCouponsPageByPage() {
        for (int i = 1; i <= 12; i++) {
            server.store().table("welfarecoupons").add(Call.ok("id", "m" + i, "userid", "1401", "type", 1, "title", "券" + i, "status", 0));
        }
        // User 1's own coupon must stay out; the final count of 12 shows that only 1401's rows are
        // listed.
        server.store().table("welfarecoupons").add(Call.ok("id", "x", "userid", "1", "type", 1, "title", "别人的券", "status", 0));
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\"");
        // Putting 1401 in the session's follows makes it the first row of the follows list tapped
        // below.
        server.store().session(token).list("follows").add("1401");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().selectTab(1);
        idle();
        controller.get().findViewById(R.id.tv_follow).performClick();
        idle();
        RecyclerView follows = top().getView().findViewById(android.R.id.list);
        // measure(0, 0) is an UNSPECIFIED spec; the layout then gives the list 480x2000 so its
        // first row has a view to click.
        follows.measure(0, 0);
        follows.layout(0, 0, 480, 2000);
        follows.getChildAt(0).performClick();
        idle();

        WelfareListFragment list = (WelfareListFragment) top();
        assertEquals(10, list.getData().size());
        assertEquals("券1", list.getData().get(0).getTitle());

        // Every welfare_list_by_proprieter answer fails with code 1 until null clears the failure;
        // onLoadMore is called directly rather than by scrolling.
        server.store().failType("welfare_list_by_proprieter", new stubserver.Fail(1, "网络不给力"));
        list.onLoadMore();
        idle();
        assertEquals(10, list.getData().size());
        server.store().failType("welfare_list_by_proprieter", null);
        list.onLoadMore();
        idle();
        assertEquals(12, list.getData().size());
    }
}
