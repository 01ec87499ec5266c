/*
 * Tests the parity search: the search helper goes through SearchHomeActivity with the parity sort
 * type, submits a keyword and returns the ParityListFragment that FuncSearchResultActivity shows.
 * Sorting and the price filter both reload that same fragment, so its adapter is read again after
 * each idle.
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
import com.valtelin.huifenxiang.selection.parity.ParityListFragment;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ModuleType;
import unnamed.SortType;

@RunWith(RobolectricTestRunner.class)
public class ParityListTest {
    @Rule public StubServerRule server = new StubServerRule();

    private ParityListFragment search(String keyword) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The sort type goes as its enum ordinal; the search screen chooses the parity list from
        // that int.
        SearchHomeActivity.start(caller, ModuleType.SELECTION, SortType.PARITY.ordinal(), "搜索", true, true);
        SearchHomeActivity home = Robolectric.buildActivity(SearchHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ((EditText) home.findViewById(R.id.et_search)).setText(keyword);
        home.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is taken from the home activity, which is the one that starts the results
        // screen.
        Intent results = shadowOf(home).getNextStartedActivity();
        FuncSearchResultActivity func = Robolectric.buildActivity(FuncSearchResultActivity.class, results).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the parity sort type leads to another kind of fragment.
        return (ParityListFragment) func.getTopFragment();
    }

    /** The home search (parity): the keyword's products with each site's price; a product opens its detail. */
    @Test
    public void homeSearchListsParityProducts() {
        ParityListFragment list = search("空气净化");
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("小米空气净化器4", list.getAdapter().getItem(0).getName());
        // Each product carries its own site prices, two for the first one here.
        assertEquals(2, list.getAdapter().getItem(0).getSitePrices().size());
        list.onItemClick(0, list.getAdapter().getItem(0));
        Intent detail = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals("com.valtelin.huifenxiang.selection.parity.ParityDetailActivity", detail.getComponent().getClassName());
        // Unlike the expose list, the id travels as a String extra named id.
        assertEquals("6001", detail.getStringExtra("id"));
    }

    /** Sorting reloads from the first page in the new order; a confirmed price filter reloads the list filtered. */
    @Test
    public void sortAndPriceFilter() {
        ParityListFragment list = search("空气净化");
        list.onSortChanged("2");
        shadowOf(Looper.getMainLooper()).idle();
        // The first row changes, so the sort reloaded the list instead of keeping the old order.
        assertEquals("戴森空气净化风扇", list.getAdapter().getItem(0).getName());

        // Opens the price filter popup; the view passed is null, so this listener must not use its
        // argument.
        list.getBackClickListener().onClick(null);
        // The popup is found as the latest one shown by the application, not through the fragment.
        android.view.View popup = shadowOf(list.getActivity().getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_highest_price)).setText("1000");
        popup.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Of the three products, only one is within the highest price entered.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("小米空气净化器4", list.getAdapter().getItem(0).getName());
    }
}
