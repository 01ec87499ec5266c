/*
 * Checks that MessagePresenter2 asks again for a page that failed. Eleven tickets are stored for a
 * signed-in user and the first load shows ten of them. The next load fails under an injected
 * error. Once the error is cleared, the following load must return the one remaining ticket.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import stubserver.Fail;

/** The wash ticket list's paging (MessagePresenter2): a failed next page is asked for again, not skipped. */
@RunWith(RobolectricTestRunner.class)
public class WashingTicketListTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final List<String> shown = new ArrayList<>();

    @Test
    public void aFailedPageIsAskedForAgain() {
        String token = server.signIn("13800000001", "\"userid\":\"1\"");
        // Eleven tickets with pages of ten, as "first 10" shows, leave one ticket for page two. A
        // skipped page two would make the last call ask for page three, which holds none, so "next
        // 1" is expected only if page two is asked for again.
        for (int i = 0; i < 11; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("orderno", "W" + i);
            o.addProperty("sts", 7);
            server.store().session(token).list("washing_orders").add(o);
        }
        MessagePresenter2 presenter = new MessagePresenter2();
        presenter.attachView(new View(token));
        presenter.refreshView();
        idle();
        // Fail(1, message) makes my_washings requests fail until the null on the later line clears
        // it.
        server.store().failType("my_washings", new Fail(1, "服务器繁忙"));
        presenter.loadData();
        idle();
        server.store().failType("my_washings", null);
        presenter.loadData();
        idle();
        // The first page is expected at showSuggestions, later pages at showHistory and a failed
        // page at showMessage.
        assertEquals("[first 10, error 服务器繁忙, next 1]", shown.toString());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only four callbacks record: the first page, a later page, a message and an empty state; the
     * rest do nothing.
     */
    class View implements ItemClick.OnItemClickListener {
        final String token;

        View(String token) { this.token = token; }
        /**
         * Fixed at "0" for this test.
         */
        public String getType() { return "0"; }
        public String getToken() { return token; }
        public void onItemClick(int position, OrderInfo item) { }
        public void showSuggestions(Collection items) { shown.add("first " + items.size()); }
        public void showHistory(Collection items) { shown.add("next " + items.size()); }
        public void showMessage(String msg) { shown.add("error " + msg); }
        public void showEmptyState(String msg) { shown.add("failed " + msg); }
        public void showLoading() { }
        public void setRefreshing(boolean value) { }
        public void showError(String msg) { }
        public void hideLoading() { }
    }
}
