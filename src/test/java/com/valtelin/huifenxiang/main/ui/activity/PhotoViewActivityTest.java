/*
 * Checks PhotoViewActivity as started by its static starters from a plain caller Activity. The
 * checks read the ViewPager position, the "n/total" counter text and the visibility of the page
 * indicator. The start helper builds the viewer from whichever intent the caller started last, so
 * each starter call is followed by one helper call.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {
    /**
     * Three URLs, so positions 0 to 2 are valid and 3 is one past the end.
     */
    private final List<String> urls = Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png");

    /**
     * getNextStartedActivity consumes the intent it returns, so successive calls see successive
     * starts; if nothing was started, the intent is null.
     */
    private PhotoViewActivity start(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
    }

    /** The film stills viewer: opens at the tapped picture with its "n/total" counter, which follows the pages. */
    @Test
    public void opensAtTheTappedPhotoWithItsCounter() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Position 1 is zero-based, so the counter reads "2" of "3": position plus one, then the
        // list size, both passed as strings into movie_photo_view_num.
        PhotoViewActivity.startWithTitle(caller, urls, 1, R.string.movie_photo_view_num);
        PhotoViewActivity viewer = start(caller);
        ViewPager pager = viewer.findViewById(R.id.vp_photo);
        TextView counter = viewer.findViewById(R.id.tv_photo_num);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(viewer.getString(R.string.movie_photo_view_num, "2", "3"), counter.getText().toString());
        // No looper idle happens between the page change and the check, so the counter must update
        // within setCurrentItem; page 2 gives "3" of "3".
        pager.setCurrentItem(2);
        assertEquals(viewer.getString(R.string.movie_photo_view_num, "3", "3"), counter.getText().toString());
        viewer.findViewById(R.id.btn_back).performClick();
        assertEquals(true, viewer.isFinishing());
    }

    /** Without a title: dots for several photos, none for one; a position outside the list opens nothing. */
    @Test
    public void indicatorAndRefusedPositions() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoViewActivity.startWithPosition(caller, urls, 0);
        PhotoViewActivity several = start(caller);
        assertEquals(View.VISIBLE, several.findViewById(R.id.viewpager_indicator).getVisibility());
        // A single URL leaves the indicator GONE, while the three-URL start above made it VISIBLE.
        PhotoViewActivity.startWithUrl(caller, urls.get(0));
        assertEquals(View.GONE, start(caller).findViewById(R.id.viewpager_indicator).getVisibility());

        // Position 3 equals the list size, so nothing is started; earlier intents were already
        // consumed by start(), which is why null is expected here.
        PhotoViewActivity.startWithPosition(caller, urls, 3);
        assertNull(shadowOf(caller).getNextStartedActivity());
    }
}
