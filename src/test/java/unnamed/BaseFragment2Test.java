/*
 * Robolectric tests of the paged list base fragment, hosted alone in a bare activity. Rows only
 * counts onLoadMore calls, so the tests can see when the list asks for the next page without any
 * server. Pages are fed in directly: showSuggestions sets the first page and showHistory appends a
 * next page. showMessage marks a failed next page and showEmptyState a failed first page. Each
 * call is followed by idling the main looper so the adapter's layout work runs before the checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The paged list: first page, next pages through the "more" footer, their end, and the error states. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragment2Test {

    public static class Rows extends BaseFragment2<String> {
        /**
         * Counts onLoadMore calls; the footer coming into view, or a tap on the error footer,
         * raises it.
         */
        int loads;

        @Override
        protected BaseRecyclerAdapter createAdapter() {
            // Holders come from onCreateItemViewHolder, which leaves the footer rows to the base
            // adapter.
            return new BaseRecyclerAdapter<String>(getContext()) {
                @Override
                public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return new BaseViewHolder<String>(new TextView(parent.getContext())) {
                        @Override
                        public void setData(String data) {
                            ((TextView) itemView).setText(data);
                        }
                    };
                }
            };
        }

        @Override
        public void onLoadMore() {
            loads++;
        }
    }

    /** An adapter that creates all its holders in onCreateViewHolder, as most of the app's do. */
    public static class OwnRows extends Rows {
        @Override
        protected BaseRecyclerAdapter createAdapter() {
            // Overriding onCreateViewHolder itself bypasses the footer: the test below sees two
            // children for two rows and no footer, yet still one load request.
            return new BaseRecyclerAdapter<String>(getContext()) {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new BaseViewHolder<String>(new TextView(parent.getContext())) {
                    };
                }
            };
        }
    }

    private Rows fragment;

    @Before
    public void setUp() {
        show(new Rows());
    }

    /**
     * Builds a fresh activity whose content is a FrameLayout with fl_container's id, then adds the
     * fragment with commitNow so its views exist when show returns. A test may call it again to
     * swap in another fragment.
     */
    private void show(Rows rows) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        FrameLayout root = new FrameLayout(activity);
        root.setId(R.id.fl_container);
        activity.setContentView(root);
        fragment = rows;
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitNow();
    }

    @Test
    public void ownHoldersGetNoFooterAndTheLastRowAsksForMore() {
        show(new OwnRows());
        fragment.showSuggestions(Arrays.asList("a", "b"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.getRecyclerView().getChildCount());
        assertEquals(1, fragment.loads);
    }

    private String lastRowText() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.getRecyclerView();
        View last = list.getChildAt(list.getChildCount() - 1);
        // Returns the text of a TextView row and otherwise the view's string form, so a non-text
        // last row fails the comparison with a readable value rather than a cast error.
        return last instanceof TextView ? ((TextView) last).getText().toString() : String.valueOf(last);
    }

    @Test
    public void pagesLoadUntilAnEmptyPage() {
        fragment.showSuggestions(Arrays.asList("a", "b"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.getRecyclerView();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getChildCount()); // two rows and the "more" footer
        assertEquals(1, fragment.loads); // the footer in view asks for the next page

        fragment.showHistory(Collections.singletonList("c"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, fragment.getAdapter().getItemCount());
        assertEquals(2, fragment.loads);

        // An empty page ends paging: the footer turns into 没有更多了 and no further load is asked for.
        fragment.showHistory(Collections.emptyList());
        assertEquals("没有更多了", lastRowText());
        assertEquals(2, fragment.loads);
    }

    @Test
    public void failedNextPageOffersRetryAndFailedFirstPageShowsError() {
        fragment.showSuggestions(Arrays.asList("a", "b"));
        shadowOf(Looper.getMainLooper()).idle();
        fragment.showMessage("网络不给力");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.getRecyclerView();
        // The failed next page turns the footer into an error footer; tapping it asks for the page
        // again, raising loads to 2.
        list.getChildAt(list.getChildCount() - 1).performClick(); // the error footer
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.loads);

        // A failed first page hides the list and shows the error message in its place; an empty
        // first page shows the empty view instead.
        fragment.showEmptyState("网络不给力");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getVisibility());
        TextView error = (TextView) fragment.getRootView().findViewById(R.id.tv_error_msg);
        assertEquals("网络不给力", error.getText().toString());
        assertTrue(error.isShown());

        fragment.showSuggestions(Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.getRootView().findViewById(R.id.tv_empty).isShown());
    }
}
