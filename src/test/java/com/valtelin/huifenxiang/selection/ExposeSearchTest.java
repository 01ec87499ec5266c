/*
 * Checks the expose search path: SearchHomeActivity is started for the selection module, a keyword
 * is typed and submitted, and the FuncSearchResultActivity it starts shows the matching rows in a
 * SelectionFragment. Each screen is built from the intent the previous one started, and the main
 * looper is idled so posted results reach the adapter.
 */
package com.valtelin.huifenxiang.selection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.search.FuncSearchResultActivity;
import com.valtelin.huifenxiang.search.SearchHomeActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ModuleType;
import unnamed.SelectionFragment;
import unnamed.SortType;

@RunWith(RobolectricTestRunner.class)
public class ExposeSearchTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** The home search (expose): the exposes whose name holds the keyword; a row opens its detail. */
    @Test
    public void homeSearchListsExposes() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The sort type goes as its enum ordinal, so reordering SortType changes which search
        // runs.
        SearchHomeActivity.start(caller, ModuleType.SELECTION, SortType.EXPOSE.ordinal(), "搜索", true, true);
        SearchHomeActivity home = Robolectric.buildActivity(SearchHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ((EditText) home.findViewById(R.id.et_search)).setText("小米");
        // The text must be set before this click, which reads it and starts the results screen.
        home.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FuncSearchResultActivity func = Robolectric.buildActivity(FuncSearchResultActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SelectionFragment list = (SelectionFragment) func.getTopFragment();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("小米空气净化器4", list.getAdapter().getItem(0).getName());
        list.onItemClick(0, list.getAdapter().getItem(0));
        // The detail is started by the results activity that hosts the fragment, so that
        // activity's shadow holds the intent.
        Intent detail = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(1002, detail.getIntExtra("selectionId", 0));
    }
}
