/*
 * Runs a LoadFragmentActivity whose root fragment is the Page class named in the "fragment_name"
 * extra, then starts a second Page from it for a result with request code 7. Back presses go to
 * the top fragment first. While that fragment returns true it stays; once it returns false it is
 * popped, its result reaches the root's onActivityResult, and the root is on top again. One more
 * back press, with only the root left, finishes the activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A SupportActivity's fragment stack: the root, fragments started over it, results, and back presses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportDelegateTest {

    /**
     * A minimal fragment that records how often it was first shown and the result it got, and
     * takes back presses only while handlesBack is true.
     */
    public static class Page extends BaseFragment {
        /**
         * resultCode -1 means no result yet; -2 means a result came under a request code other
         * than 7.
         */
        int firstShown, resultCode = -1;
        boolean handlesBack;

        @Override
        protected int getLayoutId() {
            // An empty layout; nothing in the view is checked.
            return R.layout.view_empty;
        }

        @Override
        public void onFirstVisible() {
            firstShown++;
        }

        @Override
        public boolean onBackPressed() {
            return handlesBack;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Bundle data) {
            this.resultCode = requestCode == 7 ? resultCode : -2;
        }
    }

    @Test
    public void startedFragmentsStackAndBackPopsThenCloses() {
        // The fragment class is passed by name, so Page must be public and static, with a
        // no-argument constructor, to be created from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadFragmentActivity.class)
                .putExtra("fragment_name", Page.class.getName());
        LoadFragmentActivity activity = Robolectric.buildActivity(LoadFragmentActivity.class, intent).setup().get();
        // Idling lets the root's first-visible callback run before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        Page root = (Page) activity.getTopFragment();
        assertEquals(1, root.firstShown);

        Page second = new Page();
        root.startActivityForResult(second, 7);
        // Fragment transactions are committed later, so they are run now, before the stack is
        // checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(second, activity.getTopFragment());
        // The root is hidden, not removed, under the fragment started over it.
        assertTrue(root.isHidden());

        second.handlesBack = true;
        activity.onBackPressed(); // the top fragment keeps it
        assertSame(second, activity.getTopFragment());

        second.handlesBack = false;
        // The result is set before the pop so that the root, which started this fragment with code
        // 7, receives it.
        second.setResult(Activity.RESULT_OK, null);
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Runs the pending pop and any result delivery posted to the main thread before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(root, activity.getTopFragment());
        assertEquals(Activity.RESULT_OK, root.resultCode);
        // Popping the second fragment does not close the activity.
        assertFalse(activity.isFinishing());

        // With only the root left and back presses not taken, the press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
