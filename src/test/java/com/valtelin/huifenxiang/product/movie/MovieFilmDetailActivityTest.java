/*
 * Opens a film's detail through its start method and MovieTesting's launch helper. It checks the
 * title, a credit, the stage-photo button's count and the booking view, then taps the button and
 * checks the photo screen. The count on the button, the heading on the photo screen and the loaded
 * photo list must all agree at six.
 */
package com.valtelin.huifenxiang.product.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 2: a film's detail and particulars, then all its stage photos. */
@RunWith(RobolectricTestRunner.class)
public class MovieFilmDetailActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void showsTheFilmAndOpensItsStagePhotos() {
        MovieTesting.inCity();
        Activity host = MovieTesting.host();
        MovieFilmDetailActivity.start(host, "101");
        MovieFilmDetailActivity detail = MovieTesting.launchNext(host, MovieFilmDetailActivity.class);

        List<String> shown = MovieTesting.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("长河落日"));
        assertTrue(shown.toString(), shown.contains("陈远"));
        TextView photos = (TextView) detail.findViewById(R.id.btn_stage_photo);
        // The button text carries the count in ASCII parentheses, while the photo screen's heading
        // uses full-width ones and 张.
        assertEquals("剧照(6)", photos.getText().toString());
        // Booking is expected to be offered for this film.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_film_booking).getVisibility());

        MovieTesting.click(photos);
        MovieFilmPhotoActivity all = MovieTesting.launchNext(detail, MovieFilmPhotoActivity.class);
        assertTrue(MovieTesting.texts(all.getWindow().getDecorView()).toString(),
                MovieTesting.texts(all.getWindow().getDecorView()).contains("剧照（6张）"));
        // getPhotos gives the loaded list, so its size checks the data and not only the heading.
        assertEquals(6, all.getPhotos().size());
    }
}
