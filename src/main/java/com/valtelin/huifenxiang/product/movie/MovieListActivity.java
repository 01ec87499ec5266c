/*
 * Shows two tabs of film lists, one MovieListFragment per entry in TYPES, and loads the city's
 * movie ads through the presenter for every list. The pager adapter records each fragment it
 * instantiates in fragments, so showCities can reach those that exist. Slots not yet filled stay
 * null and are skipped. A failed ad load gives every list null, and onRefresh asks for the ads
 * again.
 */
package com.valtelin.huifenxiang.product.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;

import java.util.List;

import unnamed.AdListPresenter;
import unnamed.CityContract;
import unnamed.HomeFunction;
import unnamed.MovieListFragment;

/**
 * 电影: films on show and films to come, one tab each, under the city's movie ads.
 */
public class MovieListActivity extends MvpToolBarActivity<AdListPresenter> implements CityContract.View2 {
    /** The film list types of the two tabs: on show, to come. */
    private static final String[] TYPES = {"1", "2"};
    /**
     * Parallel to TYPES: index i is tab i's title, so both arrays must keep the same length.
     */
    private static final int[] TITLES = {R.string.movie_tab_showing, R.string.movie_tab_coming};

    /**
     * Filled in instantiateItem rather than getItem. FragmentPagerAdapter calls getItem only for a
     * fragment the FragmentManager does not already hold, so restored fragments are captured too.
     */
    private final MovieListFragment[] fragments = new MovieListFragment[TYPES.length];

    public static void show(Context context) {
        Intent intent = new Intent(context, MovieListActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Back to the film list already open, closing the screens above it. */
    public static void showClearTop(Activity activity) {
        Intent intent = new Intent(activity, MovieListActivity.class);
        // CLEAR_TOP together with SINGLE_TOP closes the screens above an existing instance and
        // reuses it instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        setToolbarTitle(R.string.movie_title);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_movie_list);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MovieListFragment.newInstance(TYPES[position]);
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                fragments[position] = (MovieListFragment) super.instantiateItem(container, position);
                return fragments[position];
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tl_movie_type)).setupWithViewPager(pager);
        // Ads load once here. Only fragments already instantiated when the answer arrives receive
        // them.
        presenter.loadAds();
    }

    @Override
    public void createPresenter() {
        presenter = new AdListPresenter();
    }

    public String getCityId() {
        // Read from App at each call; nothing is cached.
        return App.getCityId();
    }

    /** The movie ads, for each list's banner. */
    @Override
    public void showCities(List<HomeFunction> result) {
        for (MovieListFragment fragment : fragments) {
            if (fragment != null) {
                fragment.setAdList(result);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // Any failure message gives every list null instead of ads; the message itself is not
        // shown.
        showCities(null);
    }

    @Override
    public void onRefresh() {
        presenter.loadAds();
    }
}
