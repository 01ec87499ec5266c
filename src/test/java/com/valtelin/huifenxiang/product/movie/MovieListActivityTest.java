package com.valtelin.huifenxiang.product.movie;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 1: the film list, films on show in one tab and films to come in the other. */
@RunWith(RobolectricTestRunner.class)
public class MovieListActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void showsFilmsOnShowThenFilmsToCome() {
        MovieTesting.inCity();
        Activity host = MovieTesting.host();
        MovieListActivity.show(host);
        MovieListActivity list = MovieTesting.launchNext(host, MovieListActivity.class);

        List<String> shown = MovieTesting.texts(list.findViewById(R.id.vp_movie_list));
        assertTrue(shown.toString(), shown.contains("长河落日"));
        assertFalse(shown.toString(), shown.contains("海底王国"));

        ((ViewPager) list.findViewById(R.id.vp_movie_list)).setCurrentItem(1);
        MovieTesting.idle();
        List<String> coming = MovieTesting.texts(((ViewPager) list.findViewById(R.id.vp_movie_list)).getChildAt(1));
        assertTrue(coming.toString(), coming.contains("海底王国"));
        assertTrue(coming.toString(), coming.contains("追光者"));
    }
}
