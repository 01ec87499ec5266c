/*
 * Tests the home search path through to movie results and the full cinema list. The class setup
 * sets the hfx.location system properties before any app start, and clearLocation removes them
 * afterwards. The test seeds the store with eleven matching cinemas plus one from another city. It
 * then walks main, search, function result and the 电影 popup, laying out each RecyclerView by hand
 * so its rows bind. The @After method closes the app, logs out and nulls App's static coordinates.
 */
package com.valtelin.huifenxiang.product.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.product.movie.search.cinemaandfilm.MovieSearchResultFragment;
import com.valtelin.huifenxiang.search.FuncSearchResultActivity;
import com.valtelin.huifenxiang.search.SearchHomeActivity;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import unnamed.CinemaListFragment;

/**
 * Home's search, a keyword, then the type 电影: the city's films and cinemas whose names hold it; the cinemas'
 * "more" opens the list of them near the position the app located at its start (the city's centre).
 */
@RunWith(RobolectricTestRunner.class)
public class MovieSearchTest {
    /**
     * A fresh stub server per test, seeded with the rows the test copies and extends.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Drives the app from its main screen and is closed after each test in close().
     */
    private final FromStart app = new FromStart();

    @BeforeClass
    public static void locate() {
        // Set once for the class, before any test starts the app, and cleared in clearLocation so
        // later classes start without them.
        System.setProperty("hfx.location.lat", "30.25");
        System.setProperty("hfx.location.lon", "120.16");
    }

    @AfterClass
    public static void clearLocation() {
        System.clearProperty("hfx.location.lat");
        System.clearProperty("hfx.location.lon");
    }

    @After
    public void close() {
        app.close();
        App.logout();
        ReflectionHelpers.setStaticField(App.class, "sLat", null); // the next tests start unlocated
        ReflectionHelpers.setStaticField(App.class, "sLon", null);
    }

    @Test
    public void findsCinemasByNameAndMoreOpensTheirList() {
        for (int i = 0; i < 11; i++) { // one more than a page: the cinemas have more
            // Each copy keeps the first cinema's other fields such as city and position; only id
            // and name change, giving ids 300 to 310 and names 湖滨影院0 to 湖滨影院10.
            JsonObject cinema = server.store().rows("movie_cinemas").get(0).deepCopy();
            cinema.addProperty("cinemaid", 300 + i);
            cinema.addProperty("cinemaname", "湖滨影院" + i);
            server.store().table("movie_cinemas").add(cinema);
        }
        // This copy also holds the keyword in its name, so it can only be left out by city, not by
        // name.
        JsonObject far = server.store().find("movie_cinemas", "cityid", "310100").deepCopy(); // another city's
        far.addProperty("cinemaid", 320);
        far.addProperty("cinemaname", "湖滨影院上海店");
        server.store().table("movie_cinemas").add(far);
        MainActivity main = app.main();
        main.findViewById(R.id.et_search).performClick();
        SearchHomeActivity search = app.next(SearchHomeActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("湖滨");
        search.findViewById(R.id.tv_search).performClick();
        FuncSearchResultActivity func = app.next(FuncSearchResultActivity.class);
        func.findViewById(R.id.ll_functype).performClick();
        // The type chooser is a popup window, so 电影 is searched for in that popup's content view.
        FromStart.click(shadowOf(func.getApplication()).getLatestPopupWindow().getContentView(), "电影");

        RecyclerView list = ((MovieSearchResultFragment) func.getTopFragment()).getRecyclerView();
        // Measuring and laying out at 1080×4000 makes the adapter bind enough rows for texts() to
        // read them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> shown = MovieTesting.texts(list);
        // The count is 11, not 12: the copy from city 310100 is not counted even though its name
        // matches.
        assertTrue(shown.toString(), shown.contains("11个相关影院"));
        assertTrue(shown.toString(), shown.contains("湖滨影院0"));
        assertTrue(shown.toString(), shown.contains("1.2km")); // 30.258,120.168 from the position
        FromStart.click(list, "查看全部相关影院");

        CinemaListFragment cinemas = (CinemaListFragment) func.getTopFragment(); // asks for the position's, no page
        // All 11 arrive in a single response, since the list asks without a page.
        assertEquals(11, cinemas.getAdapter().getCount());
        assertEquals("湖滨影院0", cinemas.getAdapter().getItem(0).getCinemaName());
        list = cinemas.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000); // the footer comes into view
        // Idling lets whatever the visible footer starts finish; the second layout then rebinds
        // the rows with the result.
        FromStart.idle();
        list.layout(0, 0, 1080, 4000);
        shown = MovieTesting.texts(list);
        assertTrue(shown.toString(), shown.contains("湖滨影院10"));
        assertFalse(shown.toString(), shown.contains("湖滨影院上海店"));
        // The footer must show its end state, not the loading one, since no further page exists.
        assertFalse(shown.toString(), shown.contains("正在加载…"));
        assertTrue(shown.toString(), shown.contains("没有更多了"));
    }
}
