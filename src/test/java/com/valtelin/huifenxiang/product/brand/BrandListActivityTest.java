/*
 * Opens a brand's goods list through JumpRouter.handleJump with jump type 4 and id 31, from a
 * plain caller Activity. BrandListActivity is built visible from the captured intent and its list
 * is laid out by hand. The test checks the brand name in the title and the two goods. Tapping the
 * second good must start SkuDetailActivity with skuid 2003 and, as functype, the ordinal of
 * ModuleType.BRAND.
 */
package com.valtelin.huifenxiang.product.brand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.JumpRouter;
import unnamed.ModuleType;

/** A brand's goods, opened by a brand jump (type 4): the brand's name as title, its goods; a tap opens the good's detail. */
@RunWith(RobolectricTestRunner.class)
public class BrandListActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void listsBrandGoodsAndOpensOne() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.handleJump(caller, 4, 31, 0, null, null, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // visible() attaches the window, and the measure and layout below create the row views
        // that findViewByPosition returns.
        BrandListActivity activity = Robolectric.buildActivity(BrandListActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("云岭茶园", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, activity.getAdapter().getCount());
        // Rows are looked up by adapter position through the layout manager, not by child index.
        assertEquals("有机高山绿茶礼盒", ((TextView) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.tv_brand_title)).getText().toString());

        // Position 1 is the second good, whose skuid 2003 is expected in the started intent.
        list.getLayoutManager().findViewByPosition(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valtelin.huifenxiang.product.sku.SkuDetailActivity", opened.getComponent().getClassName());
        assertEquals("2003", opened.getStringExtra("skuid"));
        // A missing functype extra would read as -1 and fail the comparison with the BRAND
        // ordinal.
        assertEquals(ModuleType.BRAND.ordinal(), opened.getIntExtra("functype", -1));
    }
}
