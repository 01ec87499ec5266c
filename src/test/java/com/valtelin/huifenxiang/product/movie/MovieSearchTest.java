package com.valtelin.huifenxiang.product.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.search.FuncSearchResultActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ModuleType;

/** Job 4: the movie type's search results (the search's 电影 page): the city's films matching the keyword; a film opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MovieSearchTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void findsTheFilmsOfTheKeywordAndOpensOne() {
        MovieTesting.inCity();
        Activity host = MovieTesting.host();
        FuncSearchResultActivity.start(host, "长河", ModuleType.MOVIE.ordinal(), 0);
        FuncSearchResultActivity search = MovieTesting.launchNext(host, FuncSearchResultActivity.class);
        View results = search.findViewById(R.id.fl_result_container);
        List<String> shown = MovieTesting.texts(results);
        assertTrue(shown.toString(), shown.contains("长河落日"));
        assertFalse(shown.toString(), shown.contains("星际快递"));

        RecyclerView films = list(results);
        films.measure(0, 0);
        films.layout(0, 0, 1080, 1920);
        films.getChildAt(0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(MovieFilmDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("film_id"));
    }
}
