/*
 * Tests seat selection and locking for one show. The @Before method sets the city, logs in, opens
 * the seat screen for SHOW and keeps its SeatFragment. tap feeds the fragment the link a seat tap
 * follows, and lock taps ok, idles and returns the message of the latest dialog. The tests check
 * the seat labels and price, the four-seat limit, and the server's refusals. A refusal is checked
 * through the show's held field in the stub store.
 */
package com.valtelin.huifenxiang.product.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.movie.fragment.SeatFragment;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.TicketOrderDetail;

/** Job 5: choosing seats on the map and locking them; the seat rules (four at most, sold, lone gaps). */
@RunWith(RobolectricTestRunner.class)
public class MovieSeatSelectionActivityTest {
    /** Tomorrow 19:30, 2号厅 of 星光影城, 长河落日; row 5 has 5_5 and 5_6 sold. */
    static final String SHOW = "3005";

    /**
     * A fresh stub server per test; its show rows record the held seats the tests read.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Both set in open() before each test; map is the fragment whose handleUrl simulates taps on
     * the seat page.
     */
    private MovieSeatSelectionActivity seats;
    private SeatFragment map;

    @Before
    public void open() {
        MovieTesting.inCity();
        MovieTesting.login(server);
        Activity host = MovieTesting.host();
        MovieSeatSelectionActivity.start(host, SHOW, "201", "101", null, 1287);
        seats = MovieTesting.launchNext(host, MovieSeatSelectionActivity.class);
        map = (SeatFragment) seats.getSupportFragmentManager().findFragmentById(R.id.fragment_cinema_seat);
    }

    /** A tap on the seat page: the link it follows. */
    private void tap(String codes, boolean selected) {
        // codes is a comma-separated list of row_column codes, e.g. "8_4,8_5" for 8排4座 and 8排5座;
        // selected=false unselects them.
        map.handleUrl(map.getWebView(), "coupon://seats?date=" + codes + "&selected=" + selected);
    }

    private String text(int id) {
        return ((TextView) seats.findViewById(id)).getText().toString();
    }

    private String lock() {
        MovieTesting.click(seats.findViewById(R.id.ll_ok));
        MovieTesting.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown; otherwise the text of the dialog's
        // tv_message_msg view.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tv_message_msg)).getText().toString();
    }

    @Test
    public void locksTheChosenSeatsAndGoesOnToTheOrder() {
        assertEquals("星光影城(中心店)", text(R.id.tv_cinema_name));
        assertEquals("2号厅", text(R.id.tv_hall_name));

        tap("8_4,8_5", true);
        assertEquals("8排4座", text(R.id.tv_seat0));
        assertEquals("8排5座", text(R.id.tv_seat1));
        // Two seats together cost 70, the price the order tests see before discounts.
        assertTrue(text(R.id.tv_price), text(R.id.tv_price).contains("70"));

        MovieTesting.click(seats.findViewById(R.id.ll_ok));
        MovieTesting.idle();
        MovieSubOrderActivity order = MovieTesting.launchNext(seats, MovieSubOrderActivity.class);
        TicketOrderDetail locked = order.getIntent().getParcelableExtra("lockSeatsResult");
        assertTrue(locked.getOrderNo(), locked.getOrderNo().startsWith("M"));
        // The show's held field records exactly the locked codes as a JSON array string.
        assertEquals("[\"8_4\",\"8_5\"]", server.store().find("movie_shows", "showid", SHOW).get("held").toString());
    }

    @Test
    public void holdsFourSeatsAtMostAndDropsAPickWhole() {
        // The first two taps add four seats; the fifth seat from the third tap is refused with the
        // toast, so tv_seat3 still shows 8排4座.
        tap("8_1,8_2", true);
        tap("8_3,8_4", true);
        tap("8_5", true);
        assertEquals("每次最多选择4个座位", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, seats.findViewById(R.id.tv_seat3).getVisibility());
        assertEquals("8排4座", text(R.id.tv_seat3));

        // Tapping the first label drops the whole pick 8_1,8_2, so 8_3 and 8_4 move up to seat0
        // and seat1 and seat2 becomes invisible.
        MovieTesting.click(seats.findViewById(R.id.tv_seat0));
        assertEquals("8排3座", text(R.id.tv_seat0));
        assertEquals(View.INVISIBLE, seats.findViewById(R.id.tv_seat2).getVisibility());
    }

    @Test
    public void aSoldSeatOrALoneGapIsRefused() {
        tap("5_5", true);
        String sold = lock();
        // 5_5 is one of the sold seats in row 5, so the lock is refused with 已售出.
        assertTrue(sold, sold.contains("已售出"));

        // 5_5 is unselected first, so only 8_2 remains, and that lock is refused with the lone-gap
        // message.
        tap("5_5", false);
        tap("8_2", true);
        String gap = lock();
        assertTrue(gap, gap.contains("单个空座"));
        // Neither refused lock leaves any seat held on the show.
        assertTrue(server.store().find("movie_shows", "showid", SHOW).get("held") == null);
    }
}
