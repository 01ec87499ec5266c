/*
 * Drives the wash list from the app's start screen through the 洗车 entry and checks the sort popup.
 * A cheaper shop is first added to the stub server's washshops table, so that sorting by price
 * visibly moves it above the seeded first row. FromStart supplies the navigation and is closed
 * after each test together with a logout, so no screen or session carries over into the next test.
 */
package com.valtelin.huifenxiang.product.washing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.Call;

/** The wash list under its banner: a tap on 距离最近 collapses the banner, opens the sort menu, and 价格最低 sorts. */
@RunWith(RobolectricTestRunner.class)
public class WashingSortMenuTest {
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * Holds the activities started from MainActivity; close() runs after each test.
     */
    private final FromStart start = new FromStart();

    @After
    public void close() {
        start.close();
        App.logout();
    }

    @Test
    public void theDistanceMenuOpensOnceTheBannerCollapsesAndSortsByPrice() {
        // AsyncTasks run inline on the calling thread, so their results are in place as soon as
        // the call that triggers them returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The price of 9.9 is what puts 实惠洗车 first once the list is sorted by lowest price.
        server.store().table("washshops").add(Call.ok("shopid", "1203", "shopname", "实惠洗车", "cityid", "330100",
                "cashprice", 9.9, "score", 4.0, "lat", "30.50", "lon", "120.50"));
        MainActivity main = start.main();
        FromStart.click(main.getWindow().getDecorView(), "洗车");
        WashingListActivity list = start.next(WashingListActivity.class);
        // The banner is shown before the tap; the tap on the sort tab is what collapses it.
        assertTrue(list.findViewById(R.id.abv_washing).isShown());
        RecyclerView rv = ((SmartRecyclerView) list.findViewById(R.id.smart_recycle_view)).getRecyclerView();
        // Before sorting, the seeded 洁净洗车 heads the list.
        assertEquals("洁净洗车", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_washing_name)).getText().toString());

        FromStart.click(list.getWindow().getDecorView(), "距离最近");
        // A second of looper time lets the collapse finish so the popup is shown; calling
        // getLatestPopupWindow earlier would find none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View menu = shadowOf(list.getApplication()).getLatestPopupWindow().getContentView();
        FromStart.click(menu, "价格最低");

        // The same RecyclerView is reused after sorting, so its first child reflects the new
        // order.
        assertEquals("实惠洗车", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_washing_name)).getText().toString());
    }
}
