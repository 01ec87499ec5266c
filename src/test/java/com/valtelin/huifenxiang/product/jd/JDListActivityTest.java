/*
 * Opens the JD list through the router with an empty id and lets it load from the stub server. It
 * lays out the grid and checks the first two cells' title, price and discount area, then taps the
 * first cell. The tap must start the detail screen with the good's skuid extra.
 */
package com.valtelin.huifenxiang.product.jd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.JdNavigator;

/** The JD goods grid, opened by the JD router with no id: the server's goods with price and discount; a tap opens the good. */
@RunWith(RobolectricTestRunner.class)
public class JDListActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void listsGoodsAndOpensOne() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent the router starts is used to build the activity, so the router's extras are
        // what the list receives.
        new JdNavigator().open(caller, "");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        JDListActivity activity = Robolectric.buildActivity(JDListActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.getRecyclerView();
        // Without a manual measure and layout no cells exist, and findViewByPosition would return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("京东自营 智能电热水壶", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("129.00", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        // The discount area's visibility differs between the first two goods: shown for the first,
        // GONE for the second.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_discount_content).getVisibility());
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_discount_content).getVisibility());

        first.performClick();
        // Drained so any posted click work runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(JDDetailActivity.class.getName(), opened.getComponent().getClassName());
        // 3001 is the same skuid the detail tests open.
        assertEquals("3001", opened.getStringExtra("skuid"));
    }
}
