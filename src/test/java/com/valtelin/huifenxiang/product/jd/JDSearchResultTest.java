/*
 * Starts the generic function search with a keyword and the JD module's ordinal. It finds the
 * visible result list, checks the result count and the second good's price, and taps that good.
 * The started intent must target the JD detail screen with the second good's skuid. A local helper
 * finds the first shown RecyclerView depth-first, since no list id is used here.
 */
package com.valtelin.huifenxiang.product.jd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.search.FuncSearchResultActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BaseRecyclerAdapter;
import unnamed.ModuleType;

/** A search within JD goods: the goods whose name holds the keyword; a tap opens the good. */
@RunWith(RobolectricTestRunner.class)
public class JDSearchResultTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void findsGoodsAndOpensOne() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The module is passed as ModuleType.JD's ordinal, so reordering that enum changes what
        // this call selects.
        FuncSearchResultActivity.start(caller, "水壶", ModuleType.JD.ordinal(), 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        FuncSearchResultActivity activity = Robolectric.buildActivity(FuncSearchResultActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = find(activity.getWindow().getDecorView());
        // Two goods must match the keyword. The count comes from the adapter, not from laid-out
        // children.
        assertEquals(2, ((BaseRecyclerAdapter) list.getAdapter()).getCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the 149.00 good, and the tap must carry its skuid 3002.
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("149.00", ((TextView) second.findViewById(R.id.tv_price)).getText().toString());
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(JDDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3002", opened.getStringExtra("skuid"));
    }

    private static RecyclerView find(View v) {
        // isShown skips lists that are hidden themselves or under a hidden parent. The first
        // visible list in depth-first order is returned, or null if there is none.
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
