/*
 * Starts the app through FromStart against the stub server and checks Home's header against the
 * stored tables. The banner holds one item per banner ad, a film marked hot shows while another
 * does not, and each grid entry and film opens its screen. opened() reads the application's queued
 * intent and pops it, so each click is followed by one opened() call. Marking film 103 hot happens
 * before app.main(), so the stored row is already changed when Home loads.
 */
package com.valtelin.huifenxiang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.category.CategoryListActivity;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.main.ui.activity.FuncAdapterActivity;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.product.brand.BrandListActivity;
import com.valtelin.huifenxiang.product.general.InterestDetailActivity;
import com.valtelin.huifenxiang.product.hotel.HotelActivity;
import com.valtelin.huifenxiang.product.jd.JDListActivity;
import com.valtelin.huifenxiang.product.movie.MovieFilmDetailActivity;
import com.valtelin.huifenxiang.product.movie.MovieListActivity;
import com.valtelin.huifenxiang.product.washing.WashingListActivity;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MembershipMerchantListFragment;

/** Home's header from the start: all_ads' banners, function grid and hot films, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest {
    @Rule public StubServerRule server = new StubServerRule();
    private final FromStart app = new FromStart();

    @After
    public void close() {
        app.close();
        App.logout();
    }

    /** The screen (or, in LoadFragmentActivity, the fragment) the app asked for last. */
    private static String opened() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String screen = intent.getComponent().getClassName();
        // Fragments hosted by LoadFragmentActivity are told apart by the fragment_name extra, so
        // for those the fragment's class name is returned instead of the host's.
        return screen.equals(LoadFragmentActivity.class.getName()) ? intent.getStringExtra("fragment_name") : screen;
    }

    @Test
    public void homeShowsTheStoresBannersEntriesAndHotFilmsAndEachOpensItsScreen() {
        server.store().find("movie_films", "filmid", "103").addProperty("hot", 1);

        MainActivity main = app.main();
        View home = main.getWindow().getDecorView();

        // The banner count is compared with the number of stored rows whose place is banner, so
        // the check follows whatever the seed data holds.
        assertEquals(server.store().where("ads", "place", "banner").size(),
                ((AdBannerView) main.findViewById(R.id.convenient_banner)).getData().size());
        assertTrue(FromStart.shows(main, "小城故事"));
        assertFalse(FromStart.shows(main, "海底王国"));
        // Each row pairs a grid label with the class name opened() must return. 黄金商城's fragment is
        // named by string.
        String[][] entries = {{"电影", MovieListActivity.class.getName()}, {"酒店", HotelActivity.class.getName()},
                {"门票", FuncAdapterActivity.class.getName()}, {"洗车", WashingListActivity.class.getName()},
                {"关爱", InterestDetailActivity.class.getName()}, {"京东", JDListActivity.class.getName()},
                {"品牌", BrandListActivity.class.getName()}, {"黄金商城", "unnamed.Screen2Fragment"},
                {"会员", MembershipMerchantListFragment.class.getName()},
                {"美食", CategoryListActivity.class.getName()}};
        for (String[] entry : entries) {
            FromStart.click(home, entry[0]);
            // The label is passed as the assertion message, so a failure names the entry.
            assertEquals(entry[0], entry[1], opened());
        }

        FromStart.click(home, "长河落日");
        // peek reads the film's intent without taking it, so opened() on the next line still finds
        // it for its own check.
        Intent film = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(MovieFilmDetailActivity.class.getName(), opened());
        // 101 is the film_id the stub data gives the film titled 长河落日.
        assertEquals("101", film.getStringExtra("film_id"));
        FromStart.click(home, main.getString(R.string.hot_movie_more));
        assertEquals(MovieListActivity.class.getName(), opened());
    }
}
