/*
 * Opens the search home screen for the selection type and follows a hot-word tap through to the
 * results intent. The hot words come from the stub server and fill a FlowLayout. Tapping one
 * starts FuncSearchResultActivity with the keyword, type and subtype, and stores the word in
 * history. A second screen built from the same intent shows that history, so the history outlives
 * the first instance.
 */
package com.valtelin.huifenxiang.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.FlowLayout;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ModuleType;

@RunWith(RobolectricTestRunner.class)
public class SearchHomeActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** Hot words from the server, most searched first; a tap searches it: kept in history, results of the type open. */
    @Test
    public void hotWordSearchesAndIsKeptInHistory() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The type and subtype given here are the ones expected back on the results intent.
        SearchHomeActivity.start(caller, ModuleType.SELECTION, 2, "搜索", true, true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SearchHomeActivity search = Robolectric.buildActivity(SearchHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FlowLayout hot = search.findViewById(R.id.fl_hot);
        // The server returns three hot words, and the most searched, 电影, is placed first.
        assertEquals(3, hot.getChildCount());
        assertEquals("电影", ((TextView) hot.getChildAt(0)).getText().toString());

        hot.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("com.valtelin.huifenxiang.search.FuncSearchResultActivity", results.getComponent().getClassName());
        assertEquals("电影", results.getStringExtra("keyword"));
        // The module type is carried as its ordinal under functype.
        assertEquals(ModuleType.SELECTION.ordinal(), results.getIntExtra("functype", -1));
        assertEquals(2, results.getIntExtra("subtype", -1));

        // A fresh activity built from the same intent reads the history back; the one tapped word
        // gives exactly one entry.
        SearchHomeActivity again = Robolectric.buildActivity(SearchHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView history = again.findViewById(R.id.lv_history);
        assertEquals(1, history.getAdapter().getCount());
    }
}
