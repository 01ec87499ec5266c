/*
 * Tests the movie order flow after seats are locked: the confirmation page, the pay screen, the
 * order detail before and after payment, and My orders' 待付款 tab. The @Before method logs in and
 * opens seat selection for the seat test's show. It feeds the seat page's tap link for seats 8_4
 * and 8_5, taps ok and launches the confirmation. It also takes the order number from the
 * lockSeatsResult parcelable. Each test then taps, idles the main looper and checks the started
 * intents and the visible texts. Payment itself is marked directly in the stub store.
 */
package com.valtelin.huifenxiang.product.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.product.movie.fragment.SeatFragment;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.valtelin.huifenxiang.order.MyOrderActivity;

import org.robolectric.shadows.ShadowDialog;

import unnamed.OrderListFragment2;
import unnamed.TicketOrderDetail;

/** Job 6: confirming the locked seats and paying; the movie order's detail before and after payment. */
@RunWith(RobolectricTestRunner.class)
public class MovieOrderTest {
    /**
     * A fresh stub server per test; the login and the seat lock done in lockTwoSeats both go to
     * it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Both fields are set anew by lockTwoSeats before each test; orderNo is the number later
     * passed to the detail screen and to store().pay.
     */
    private MovieSubOrderActivity confirm;
    private String orderNo;

    @Before
    public void lockTwoSeats() {
        MovieTesting.inCity();
        MovieTesting.login(server);
        Activity host = MovieTesting.host();
        // Same show and arguments as MovieSeatSelectionActivityTest, so the seat map and prices
        // match what that test checks.
        MovieSeatSelectionActivity.start(host, MovieSeatSelectionActivityTest.SHOW, "201", "101", null, 1287);
        MovieSeatSelectionActivity seats = MovieTesting.launchNext(host, MovieSeatSelectionActivity.class);
        SeatFragment map = (SeatFragment) seats.getSupportFragmentManager().findFragmentById(R.id.fragment_cinema_seat);
        // handleUrl receives the link the seat page follows on a tap, here selecting 8_4 and 8_5
        // together.
        map.handleUrl(map.getWebView(), "coupon://seats?date=8_4,8_5&selected=true");
        MovieTesting.click(seats.findViewById(R.id.ll_ok));
        // Idling lets the lock response be handled and the confirmation intent be started before
        // launchNext looks for it.
        MovieTesting.idle();
        confirm = MovieTesting.launchNext(seats, MovieSubOrderActivity.class);
        // The number comes from what the seat screen passed on, so later steps use the number the
        // server assigned, not one made up here.
        orderNo = ((TicketOrderDetail) confirm.getIntent().getParcelableExtra("lockSeatsResult")).getOrderNo();
    }

    @Test
    public void confirmShowsTheSeatsAndGoesToPay() {
        List<String> shown = MovieTesting.texts(confirm.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("长河落日"));
        // The check runs on the joined list string so the seat label passes even when it is only
        // part of a longer TextView text.
        assertTrue(shown.toString(), shown.toString().contains("8排4座"));

        MovieTesting.click(confirm.findViewById(R.id.btn_submit));
        MovieTesting.idle();
        // launchNext throws unless PayActivity was the next started activity, so this line alone
        // asserts that submitting leads to payment.
        MovieTesting.launchNext(confirm, PayActivity.class);
    }

    /**
     * 70 less the red packet (6.60) and the movie cash coupon (10): the order costs what the confirmation showed,
     * is listed under My orders' 待付款, and cancelling closes it.
     */
    @Test
    public void confirmedOrderIsListedToPayUntilCancelled() {
        assertEquals("¥53.40", ((TextView) confirm.findViewById(R.id.tv_total_price)).getText().toString());
        MovieTesting.click(confirm.findViewById(R.id.btn_submit));
        MovieTesting.launchNext(confirm, PayActivity.class);

        Activity host = MovieTesting.host();
        MovieOrderDetailActivity.start(host, orderNo);
        MovieOrderDetailActivity pending = MovieTesting.launchNext(host, MovieOrderDetailActivity.class);
        // The detail page's pay bar inside sov_pay must show the same total the confirmation
        // showed before submitting.
        assertEquals("¥53.40", ((TextView) pending.findViewById(R.id.sov_pay).findViewById(R.id.tv_total_price)).getText().toString());
        // toPay launches a new My orders screen on each call, so each count reflects the server's
        // orders at that moment.
        assertEquals(1, toPay(host).getAdapter().getCount());

        MovieTesting.click(pending.findViewById(R.id.tv_order_cancel));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the cancel request finish before My orders is opened again and counted.
        MovieTesting.idle();
        assertEquals(0, toPay(host).getAdapter().getCount());
    }

    /** My orders opened on its 待付款 tab. */
    private static OrderListFragment2 toPay(Activity host) {
        // Opens on tab index 1, but the fragment is then chosen by its status filter "1" rather
        // than by position.
        MyOrderActivity.startWithTab(host, 1);
        MyOrderActivity orders = MovieTesting.launchNext(host, MyOrderActivity.class);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment2 && "1".equals(((OrderListFragment2) f).getStatusFilter())) return (OrderListFragment2) f;
        }
        throw new AssertionError("no 待付款 tab");
    }

    @Test
    public void orderDetailIsPendingUntilPaidThenShowsTheTicketCode() {
        Activity host = MovieTesting.host();
        MovieOrderDetailActivity.start(host, orderNo);
        MovieOrderDetailActivity pending = MovieTesting.launchNext(host, MovieOrderDetailActivity.class);
        // An unpaid order shows both the cancel link and the pay bar.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_order_cancel).getVisibility());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.sov_pay).getVisibility());
        assertEquals(orderNo, ((TextView) pending.findViewById(R.id.lte_movie_order_no)).getText().toString());
        String time = ((TextView) pending.findViewById(R.id.lte_movie_order_time)).getText().toString();
        // Only the shape yyyy-MM-dd HH:mm:ss is checked, since the time is whenever the lock
        // created the order.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The detail's price line shows the full 70.00, not the 53.40 left after the red packet
        // and coupon.
        assertEquals("¥70.00", ((TextView) pending.findViewById(R.id.lte_movie_order_price)).getText().toString());

        // Marks the order paid in the store directly, without going through the pay screen.
        server.store().pay(orderNo);
        MovieOrderDetailActivity.startWithPaid(host, orderNo);
        MovieOrderDetailActivity paid = MovieTesting.launchNext(host, MovieOrderDetailActivity.class);
        List<String> shown = MovieTesting.texts(paid.findViewById(R.id.movie_order_QR));
        // The paid detail's QR area must show the ticket code made of "Q" followed by the order
        // number.
        assertTrue(shown.toString(), shown.contains("Q" + orderNo));
    }
}
