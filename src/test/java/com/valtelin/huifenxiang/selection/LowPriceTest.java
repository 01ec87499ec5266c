package com.valtelin.huifenxiang.selection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.JumpRouter;
import unnamed.LowPriceFragment;
import unnamed.ProductListFragment;
import unnamed.WebPageFragment;

@RunWith(RobolectricTestRunner.class)
public class LowPriceTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** The low-price function: its categories as tabs, the first one's products; another tab, its own; a product opens its page. */
    @Test
    public void lowPriceListByCategory() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.handleJump(caller, 3, 12, 1, "", "白菜价", "");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        LoadFragmentActivity page = Robolectric.buildActivity(LoadFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LowPriceFragment lowPrice = page.findFragment(LowPriceFragment.class);
        // The tab strip is found in the fragment's own view, which exists only after setup and the
        // idle above.
        TabLayout tabs = lowPrice.getView().findViewById(R.id.tl_category);
        assertEquals(2, tabs.getTabCount());
        assertEquals("食品", tabs.getTabAt(0).getText().toString());
        ProductListFragment list = (ProductListFragment) lowPrice.getChildFragmentManager().findFragmentById(R.id.fl_low_price_list);
        assertEquals(2, list.getAdapter().getCount());

        // select fires the tab listener; the reload's result is posted to the main looper, hence
        // the idle.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("洗衣液", list.getAdapter().getItem(0).getName());
        list.onItemClick(0, list.getAdapter().getItem(0));
        // A product opens as a WebPageFragment pushed into the same activity, not as a new
        // activity, so the top fragment is what gets checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebPageFragment.class, page.getTopFragment().getClass());
    }
}
