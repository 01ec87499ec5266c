/*
 * Tests WashingShopPresenter against a hand-made WashingShopView whose callbacks append short
 * strings to one shared list. Each test therefore compares both the order and the text of
 * everything the view was told. Before each test the computation scheduler is swapped and the view
 * is attached. Presenter calls then run, the main looper is drained, and the list is read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.Fail;

/** The wash shop list's rules: the view's filters and sort, distances in m / km, the ticket count only with a token. */
@RunWith(RobolectricTestRunner.class)
public class WashingShopPresenterTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Every recording callback adds here in call order, and tests compare whole lists by toString,
     * so one extra callback changes the result.
     */
    private final List<String> shown = new ArrayList<>();
    private final View view = new View();
    private final WashingShopPresenter presenter = new WashingShopPresenter();

    @Before
    public void attach() {
        // the list call's 1000 ms timeout runs on the computation scheduler: hold its clock
        RxJavaHooks.setOnComputationScheduler(s -> new TestScheduler());
        // Each TestScheduler the hook hands out is never advanced in these tests, so a timeout
        // scheduled on one cannot fire however long idle() runs.
        presenter.attachView(view);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shopsComeSortedWithTheirDistance() {
        view.type = "1"; // price, lowest first
        presenter.refresh();
        idle();
        // Each entry is shop code, cash price and distance text: 1201 at 25.0 comes before 1202 at
        // 30.0 under the price sort, and the two distances show both the m and the km form.
        assertEquals("[1201 25.0 0m, 1202 30.0 2km]", shown.toString());

        // From here the washing_list call fails with code 1 and this message; a failed further
        // page is expected at appendError, not showError.
        server.store().failType("washing_list", new Fail(1, "服务器繁忙"));
        presenter.loadMore();
        idle();
        assertEquals("more:服务器繁忙", shown.get(shown.size() - 1));
    }

    @Test
    public void theTicketCountNeedsALogin() {
        // No token is set yet, and hideTicketCount is expected at once, since this assertion comes
        // before any idle().
        presenter.loadUserCount();
        assertEquals("[count hidden]", shown.toString());

        // The ticket added under this session's "washing_orders" list is the one the count should
        // find.
        String token = server.signIn("13800000001", "\"userid\":\"1\"");
        JsonObject ticket = new JsonObject();
        ticket.addProperty("orderno", "W200");
        ticket.addProperty("sts", 7);
        server.store().session(token).list("washing_orders").add(ticket);
        view.token = token;
        presenter.loadUserCount();
        idle();
        // Index 1, because index 0 still holds "count hidden" from the call made without a token.
        assertEquals("count 1", shown.get(1));
    }

    class View implements WashingShopView {
        /**
         * "0" unless a test sets another value, as the sort test does.
         */
        String type = "0";
        /**
         * Null until a test signs in, which is the not-logged-in case.
         */
        String token;

        public String getCityId() { return "330100"; }
        public String getAreaId() { return "0"; }
        public String getType() { return type; }
        public String getLat() { return "30.29"; }
        public String getLon() { return "120.15"; }
        public String getToken() { return token; }
        /**
         * Callbacks with empty bodies record nothing, so they never appear in shown.
         */
        public void setData(List<DropDownGroupBean> data) { }
        public void showAds(List<HomeFunction> ads) { }
        public void hideAds() { }
        public void showShops(List<Shop> shops) {
            for (Shop s : shops) shown.add(s.getShopCode() + " " + s.getCashPrice() + " " + s.getDistance());
        }
        public void appendShops(List<Shop> shops) { }
        public void appendError(String msg) { shown.add("more:" + msg); }
        public void setTicketCount(int count) { shown.add("count " + count); }
        public void hideTicketCount() { shown.add("count hidden"); }
        public void showLoading() { }
        public void hideLoading() { }
        public void showError(String msg) { shown.add("error:" + msg); }
    }
}
