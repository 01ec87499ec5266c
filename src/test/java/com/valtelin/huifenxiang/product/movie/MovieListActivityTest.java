/*
 * Robolectric tests of the movie list screen, run against a fresh stub server. Each test sets the
 * seeded city, starts the list from a bare host activity and launches the intent that start
 * produced. It then reads the visible texts of the list fragment whose type matches a tab. For the
 * "2" list it first moves the ViewPager to its second page. The second test also logs in, so the
 * tap on 想看 reaches a session in the stub store.
 */
package com.valtelin.huifenxiang.product.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.MovieListFragment;

/** Job 1: the film list, films on show in one tab and films to come in the other. */
@RunWith(RobolectricTestRunner.class)
public class MovieListActivityTest {
    /**
     * Gives each test its own stub server; the second test reads that server's store to see what
     * the tap saved.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The list of that type ("1" on show, "2" to come). */
    private static View tab(MovieListActivity list, String type) {
        // The fragment is picked by its getType() value rather than its pager position, e.g. type
        // "2" returns the view of the fragment reporting "2".
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MovieListFragment && type.equals(((MovieListFragment) fragment).getType())) {
                return fragment.getView();
            }
        }
        // Fails with the type asked for when no attached fragment matches, as when the second page
        // has not been created yet.
        throw new AssertionError("no list of type " + type);
    }

    @Test
    public void showsFilmsOnShowThenFilmsToCome() {
        MovieTesting.inCity();
        Activity host = MovieTesting.host();
        MovieListActivity.show(host);
        // launchNext fails unless the host's next started intent targets MovieListActivity, then
        // builds the activity from it.
        MovieListActivity list = MovieTesting.launchNext(host, MovieListActivity.class);

        List<String> shown = MovieTesting.texts(tab(list, "1"));
        assertTrue(shown.toString(), shown.contains("长河落日"));
        assertFalse(shown.toString(), shown.contains("海底王国"));

        ((ViewPager) list.findViewById(R.id.vp_movie_list)).setCurrentItem(1);
        // Idling after the page switch lets the second fragment attach and load its rows before
        // tab(list, "2") searches for it.
        MovieTesting.idle();
        List<String> coming = MovieTesting.texts(tab(list, "2"));
        assertTrue(coming.toString(), coming.contains("海底王国"));
        assertFalse(coming.toString(), coming.contains("长河落日"));
    }

    /** 想看 on a film to come: the server keeps it and the button stays 已想看. */
    @Test
    public void wantToSeeStays() {
        MovieTesting.inCity();
        String token = MovieTesting.login(server);
        Activity host = MovieTesting.host();
        MovieListActivity.show(host);
        MovieListActivity list = MovieTesting.launchNext(host, MovieListActivity.class);
        ((ViewPager) list.findViewById(R.id.vp_movie_list)).setCurrentItem(1);
        MovieTesting.idle();

        MovieTesting.click(FromStart.find(tab(list, "2"), "想看"));
        // One entry in the session's movie_wants list, found by the login token, shows the tap was
        // sent as that user.
        assertEquals(1, server.store().session(token).list("movie_wants").size());
        assertTrue(MovieTesting.texts(tab(list, "2")).contains("已想看"));
    }
}
