package com.valtelin.huifenxiang.selection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.selection.parity.ParityDetailActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParityDetailTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Starts the screen from a throwaway caller and builds it from that intent, so the id passes
     * through the same extra the app uses.
     */
    private ParityDetailActivity open(String id) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ParityDetailActivity.start(caller, id);
        ParityDetailActivity screen = Robolectric.buildActivity(ParityDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** A compared product: name, lowest price and date on top; each site's price in the first tab; its pictures in the last. */
    @Test
    public void detailWithSitePricesAndPictures() {
        ParityDetailActivity screen = open("6001");
        assertEquals("小米空气净化器4", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2026-12-14", ((TextView) screen.findViewById(R.id.tv_source_date)).getText().toString());
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.llv_network_parity)).getChildCount());

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // Idled so the pager's third page is created and filled before its pictures are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.ll_images)).getChildCount());
    }

    /** An id the server does not know shows its message. */
    @Test
    public void unknownProductShowsTheMessage() {
        open("9999");
        assertEquals("该商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
