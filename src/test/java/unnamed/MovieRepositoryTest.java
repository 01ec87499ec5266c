/*
 * Runs MovieRepository calls against StubServerRule and reads each answer through an RxJava
 * TestSubscriber. Every call is followed by idling the main looper, since the answers are
 * delivered there, and answer() then takes the first onNext value. The order test chains steps on
 * the one stub store: it signs in, locks seats, and reads the order before and after the store
 * marks it paid.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rx.observers.TestSubscriber;

/** The movie repository's shaping of answers: search sections, show types, order states, lock refusals. */
@RunWith(RobolectricTestRunner.class)
public class MovieRepositoryTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private final MovieRepository repository = new MovieRepository();

    /**
     * Fails on any delivered error and returns the first value; if no value arrived, get(0)
     * throws.
     */
    private <T> T answer(TestSubscriber<T> subscriber) {
        shadowOf(Looper.getMainLooper()).idle();
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }

    @Test
    public void searchKeepsTheFirstMovieSectionOrAnEmptyOne() {
        // The same body is reused, and only the keyword changes between the two searches.
        SearchBody body = new SearchBody();
        body.setCityId("330100");
        body.setKeyword("星");
        TestSubscriber<SectionData<FilmInfo>> films = new TestSubscriber<>();
        repository.searchFilms(body, films);
        // The answer is cut down to one movie section; the stub data yields a single film for "星".
        List<FilmInfo> found = answer(films).getDatalist();
        assertEquals(1, found.size());
        assertEquals("星际快递", found.get(0).getFilmname());

        // A keyword with no match still yields a section, holding an empty list rather than a null
        // or an error.
        body.setKeyword("没有这部");
        TestSubscriber<SectionData<CinemaInfo>> cinemas = new TestSubscriber<>();
        repository.searchCinemas(body, cinemas);
        assertTrue(answer(cinemas).getDatalist().isEmpty());
    }

    @Test
    public void showsGetTheirProjectionType() {
        TestSubscriber<ShowListData> shows = new TestSubscriber<>();
        // Tomorrow's date in LocalDate's year-month-day form.
        repository.loadShows("201", "101", java.time.LocalDate.now().plusDays(1).toString(), shows);
        List<MovieShow> list = answer(shows).getShowList();
        assertEquals(3, list.size());
        // The second show's type comes back as the 3D projection type.
        assertEquals("3D", list.get(1).getMovieShowType().toString());
    }

    @Test
    public void anOrderIsPendingPayUntilPaid() {
        // The returned token is passed to the order lookup below.
        String token = server.signIn("13800000001", "");
        ShowBooking booking = new ShowBooking();
        booking.setShowid("3005");
        booking.setSeats("8_4,8_5");
        booking.setPhone("13800000001");
        TestSubscriber<TicketOrderDetail> lock = new TestSubscriber<>();
        repository.lockSeats(booking, lock);
        // The lock answers with the new order's number.
        String orderNo = answer(lock).getOrderNo();

        // A locked order reads as PENDING_PAY; once the store marks it paid, it reads as
        // PENDING_USE.
        assertEquals(OrderStatus.PENDING_PAY, order(token, orderNo).getStatus());
        server.store().pay(orderNo);
        assertEquals(OrderStatus.PENDING_USE, order(token, orderNo).getStatus());
    }

    /**
     * Bridges the ResultObserver callbacks into a TestSubscriber so the shared answer() helper can
     * idle, check for errors and take the ticket.
     */
    private MovieTicket order(String token, String orderNo) {
        final TestSubscriber<MovieTicket> detail = new TestSubscriber<>();
        repository.loadOrderDetail(token, orderNo, new ResultObserver<MovieTicket>() {
            @Override
            public void onNext(MovieTicket ticket) {
                detail.onNext(ticket);
            }

            @Override
            public void onError(Throwable e) {
                detail.onError(e);
            }
        });
        return answer(detail);
    }
}
