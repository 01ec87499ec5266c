/*
 * Covers the search result screens against the stub server's data. SearchResultActivity shows the
 * merged search, where each type's title row is followed by its product rows; when only one
 * product of one type is found, it forwards to FuncSearchResultActivity and finishes.
 * FuncSearchResultActivity shows one type's fragment on top and can switch, through the popup
 * under ll_functype, to the merged results or to another type. Most tests start from a caller
 * activity and build the next screen from the intent it fired; one goes from MainActivity through
 * FromStart. After each test the screens are closed, the user is logged out and the selection
 * search history is cleared.
 */
package com.valtelin.huifenxiang.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.main.ui.activity.SearchResultActivity;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.BaseRecyclerAdapter;
import unnamed.HotelInfo;
import unnamed.HotelListFragment;
import unnamed.MergeSearchItem;
import unnamed.ModuleType;
import unnamed.Product4;
import unnamed.SearchFragmentFactory;
import unnamed.SearchResultFragment;

@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * Holds the activities reached from the start screen; it is closed after each test.
     */
    private final FromStart app = new FromStart();

    @After
    public void close() {
        app.close();
        App.logout();
        // the app's preferences object outlives the test: leave no search history for the next ones
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).clearSearchHistory(ModuleType.SELECTION);
    }

    private Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Calls startSearch from the caller, builds the result screen from the captured intent and
     * drains the looper so the merged reply is bound.
     */
    private SearchResultActivity results(Activity caller, String keyword) {
        SearchResultActivity.startSearch(caller, keyword);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The merged search: each type with results under its title; a product row opens its type's detail. */
    @Test
    public void resultsGroupedByTypeAndRowOpensDetail() {
        SearchResultActivity activity = results(caller(), "城");
        BaseRecyclerAdapter<MergeSearchItem> adapter = activity.getAdapter();
        // For 城 the adapter holds four entries, mixing title rows and product rows: 门票 at 0, its
        // product 宋城 at 1, then 电影 at 2.
        assertEquals(4, adapter.getCount());
        assertEquals("门票", adapter.getItem(0).getName());
        assertEquals("宋城", adapter.getItem(1).getMergeSearchItemBean().getProductName());
        assertEquals("电影", adapter.getItem(2).getName());

        RecyclerView list = activity.getRecyclerView();
        // Measuring and laying out makes the view holders exist, so they can be looked up by
        // position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_type_name);
        assertEquals("门票", title.getText().toString());
        // Position 1 is the 宋城 product row; tapping it opens the ticket type's detail screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valtelin.huifenxiang.product.ticket.ScenicSpotDetailActivity", detail.getComponent().getClassName());
    }

    /** One product of one type: its type's result page opens instead; an empty keyword starts nothing. */
    @Test
    public void singleResultOpensItsTypeAndEmptyKeywordNothing() {
        Activity caller = caller();
        SearchResultActivity activity = results(caller, "灵隐");
        // The forward is read from the result activity, not from the caller: during setup it
        // starts FuncSearchResultActivity with functype 5 when 灵隐 matches a single product.
        Intent func = shadowOf(activity).getNextStartedActivity();
        assertEquals(FuncSearchResultActivity.class.getName(), func.getComponent().getClassName());
        assertEquals(5, func.getIntExtra("functype", -1));
        assertEquals("灵隐", func.getStringExtra("keyword"));
        // The merged screen finishes once it forwards, so pressing back does not return to it.
        assertTrue(activity.isFinishing());

        SearchResultActivity.startSearch(caller, "");
        // The caller's earlier intent was already taken above, so a null here shows that nothing
        // was started for the empty keyword.
        assertNull(shadowOf(caller).getNextStartedActivity());
    }

    /** A type's results page: "all" shows the merged results there; a type's "more" opens that type's list. */
    @Test
    public void funcResultsSwitchToAllAndMore() {
        Activity caller = caller();
        // Functype 4 with 酒店 opens with the hotel list on top.
        FuncSearchResultActivity.start(caller, "酒店", 4, 0);
        FuncSearchResultActivity func = Robolectric.buildActivity(FuncSearchResultActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(func.getTopFragment() instanceof HotelListFragment);

        func.findViewById(R.id.ll_functype).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's tv_all replaces the top fragment with the merged results for the same
        // keyword.
        shadowOf(func.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchResultFragment all = (SearchResultFragment) func.getTopFragment();
        assertEquals(4, all.getAdapter().getCount());
        RecyclerView list = all.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 0 is a title row; its tv_more opens that type's list, which here brings back
        // the hotel list.
        View more = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(func.getTopFragment() instanceof HotelListFragment);
    }

    /** From the start: Home's search box, a keyword, then the type 酒店: the hotels holding it, cheapest first. */
    @Test
    public void homeSearchShowsTheHotelsOfTheKeyword() {
        MainActivity main = app.main();
        main.findViewById(R.id.et_search).performClick();
        // app.next yields the activity started by the previous click.
        SearchHomeActivity search = app.next(SearchHomeActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("湖");
        search.findViewById(R.id.tv_search).performClick();
        FuncSearchResultActivity func = app.next(FuncSearchResultActivity.class);
        func.findViewById(R.id.ll_functype).performClick();
        // Picking 酒店 in the type popup puts the hotel list on top for the keyword 湖.
        FromStart.click(shadowOf(func.getApplication()).getLatestPopupWindow().getContentView(), "酒店");
        BaseRecyclerAdapter<HotelInfo> hotels = ((HotelListFragment) func.getTopFragment()).getAdapter();
        assertEquals(2, hotels.getCount());
        // Two hotels hold 湖 and are listed cheapest first, so 湖滨舒适酒店 comes before 西子湖畔酒店.
        assertEquals("湖滨舒适酒店", hotels.getItem(0).getHotelName());
        assertEquals("西子湖畔酒店", hotels.getItem(1).getHotelName());
    }

    /** The tickets' results page: the scenic spots whose name holds the keyword. */
    @Test
    public void ticketResultsListTheSpotsOfTheKeyword() {
        Activity caller = caller();
        // Functype 5 is the ticket type, so the top fragment is the scenic spot search.
        FuncSearchResultActivity.start(caller, "灵隐", 5, 0);
        FuncSearchResultActivity func = Robolectric.buildActivity(FuncSearchResultActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragmentFactory.ScenicSpotSearchFragment tickets = (SearchFragmentFactory.ScenicSpotSearchFragment) func.getTopFragment();
        assertEquals(1, tickets.getAdapter().getCount());
        // The single row is a Product4 whose title contains the keyword.
        assertTrue(((Product4) tickets.getAdapter().getItem(0)).getTitle().contains("灵隐"));
    }
}
