/*
 * Tests the skip-hop list reached through a JumpRouter call, where the list is a child of
 * SkipHopSearchFragment inside a LoadFragmentActivity. Load-more appends to the same adapter, a
 * failed page does not stop the next load-more, and a new category choice passed through setView
 * makes reload start again from that choice's first page.
 */
package com.valtelin.huifenxiang.selection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.selection.skiphop.SkipHopListFragment;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Fail;
import unnamed.CategorySelectionListener;
import unnamed.JumpRouter;
import unnamed.SkipHopItem;
import unnamed.SkipHopSearchFragment;
import unnamed.WebPageFragment;

@RunWith(RobolectricTestRunner.class)
public class SkipHopTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Opens the function afresh for each test; the idle lets the first page load before the list
     * is read.
     */
    private LoadFragmentActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.handleJump(caller, 3, 12, 3, "", "凑单品", "");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        LoadFragmentActivity page = Robolectric.buildActivity(LoadFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private SkipHopListFragment list(LoadFragmentActivity page) {
        SkipHopSearchFragment search = page.findFragment(SkipHopSearchFragment.class);
        // The list is looked up in the search fragment's child manager by its container id.
        return (SkipHopListFragment) search.getChildFragmentManager().findFragmentById(
                com.valtelin.huifenxiang.R.id.fragment_skip_hop);
    }

    /** The skip-hop function opens its list: every site and price first; a product opens its page. */
    @Test
    public void skipHopListOpensFromItsFunction() {
        LoadFragmentActivity page = open();
        SkipHopListFragment list = list(page);
        assertEquals(10, list.getAdapter().getCount());
        SkipHopItem first = list.getAdapter().getItem(0);
        assertEquals("抽纸", first.getTitle());
        list.onItemClick(0, first);
        shadowOf(Looper.getMainLooper()).idle();
        // A product opens as a WebPageFragment on top of the same activity.
        assertEquals(WebPageFragment.class, page.getTopFragment().getClass());
    }

    /** Paging and the selection: the next page is appended; a new site / price starts again from its first page. */
    @Test
    public void pagingAndCategorySelection() {
        SkipHopListFragment list = list(open());
        server.store().failType("ship_hop_list", new Fail(1, "服务器繁忙"));
        list.onLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        server.store().failType("ship_hop_list", null);
        list.onLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        // The failure must not clear the list: after the good call the list holds twelve rows, the
        // first page's ten plus two appended.
        assertEquals(12, list.getAdapter().getCount());

        // setView supplies the chosen category and subcategory ids that the list reads on reload.
        list.setView(new CategorySelectionListener() {
            public String getSelectedCategoryId() { return "1"; }
            public String getSelectedSubCategoryId() { return "1"; }
        });
        list.reload();
        shadowOf(Looper.getMainLooper()).idle();
        // Reload drops the twelve rows and starts from the first page of that choice, which has
        // one row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("抽纸", list.getAdapter().getItem(0).getTitle());
    }
}
