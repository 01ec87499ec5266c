/*
 * Drives the keyword search list end to end under Robolectric. A bare host activity asks
 * LoadFragmentActivity to start WashingListFragment with a "keyword" argument. The intent that
 * call records is then built into a live screen. The test checks the single row it lays out, then
 * the detail intent a tap on that row starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.product.washing.WashingShopDetailActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wash shops found by a keyword (WashingListFragment); a tap opens the shop by its code. */
@RunWith(RobolectricTestRunner.class)
public class WashingSearchListTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheShopsFoundAndOpensOne() {
        // The host exists only to give LoadFragmentActivity.start a context to start from; it is
        // never shown.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("keyword", "快捷");
        LoadFragmentActivity.start(host, WashingListFragment.class, args);
        // Robolectric records a started activity's intent instead of launching it, so the intent
        // is read back here and built into the screen by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        LoadFragmentActivity screen = Robolectric.buildActivity(LoadFragmentActivity.class, intent).setup().visible().get();
        // Runs the work queued on the main looper so the list has its data before its views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = ((SmartRecyclerView) screen.findViewById(R.id.smart_recycler_view)).getRecyclerView();
        // A RecyclerView creates its child views only during layout; without this measure and a
        // 1080x1920 layout, getChildAt(0) would be null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("快捷洗车", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_washing_name)).getText().toString());
        rv.getChildAt(0).performClick();
        // Idling again lets any work the click posted finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(WashingShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's shop code, 1202, is expected to travel as the "shop_id" extra.
        assertEquals("1202", detail.getStringExtra("shop_id"));
    }
}
