/*
 * Walks from a film's cinema list to one cinema and then its detail page. MovieTesting helpers set
 * the city, give a host activity, launch the next activity, click and collect text. A fixed GPS
 * fix is delivered to the app's location listener before the first screen opens, so a distance can
 * be shown. The h800dp qualifier gives the test an 800dp-tall screen.
 */
package com.valtelin.huifenxiang.product.movie;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 3: the cinemas showing a film (how far each is), a cinema's films and shows, and the cinema's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MovieCinemaTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Returns the first RecyclerView in depth-first order, or null. Unlike the shown-only finders
     * in other tests, it does not check visibility.
     */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fromAFilmToItsCinemasToACinemaAndItsDetails() {
        MovieTesting.inCity();
        BDLocation here = new BDLocation(); // the user at 30.25,120.16: 银河国际影城 (30.262,120.193) is 3.4 km off
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        // The fix is delivered by calling the app's static listener directly, before the screen
        // that shows distances opens.
        App.sBDLocationListener.onReceiveLocation(here);
        Activity host = MovieTesting.host();
        MovieCinemaByFilmActivity.start(host, "101", "长河落日");
        MovieCinemaByFilmActivity byFilm = MovieTesting.launchNext(host, MovieCinemaByFilmActivity.class);

        View content = byFilm.findViewById(R.id.fg_movie_cinema);
        List<String> cinemas = MovieTesting.texts(content);
        assertTrue(cinemas.toString(), cinemas.contains("星光影城(中心店)"));
        assertTrue(cinemas.toString(), cinemas.contains("银河国际影城"));
        // 老街电影院 must be absent, because only cinemas showing this film are listed.
        assertFalse(cinemas.toString(), cinemas.contains("老街电影院"));
        // 3.4km matches the roughly 3.44 km between the fix and 银河国际影城, shown to one decimal.
        assertTrue(cinemas.toString(), cinemas.contains("3.4km"));

        // Taps the first list row; the cinema screen that follows must show the address, the film
        // and a 19:30 show.
        MovieTesting.click(list(content).getChildAt(0));
        MovieCinemaActivity cinema = MovieTesting.launchNext(byFilm, MovieCinemaActivity.class);
        List<String> shows = MovieTesting.texts(cinema.getWindow().getDecorView());
        assertTrue(shows.toString(), shows.contains("中心区人民路88号"));
        assertTrue(shows.toString(), shows.contains("长河落日"));
        assertTrue(shows.toString(), shows.contains("19:30"));

        // Tapping the address row opens the cinema's detail page, where the phone and facilities
        // are checked.
        MovieTesting.click(cinema.findViewById(R.id.ll_cinema_address));
        MovieCinemaDetailActivity details = MovieTesting.launchNext(cinema, MovieCinemaDetailActivity.class);
        List<String> shown = MovieTesting.texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("010-88880001"));
        assertTrue(shown.toString(), shown.contains("停车场"));
        assertTrue(shown.toString(), shown.contains("WiFi"));
    }
}
