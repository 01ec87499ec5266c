/*
 * Drives the free-coupon screen against StubServerRule. PageNavigator.openScreen5 only requests an
 * activity, so the recorded Intent is replayed into a LoadFragmentActivity, and the main looper is
 * idled so the server answers reach the views. The text of every TextView is then searched for two
 * category names and one coupon, and the RecyclerView inside a tab page is found and counted
 * through its adapter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The free coupons: a tab per category from the server, the first ("全部") listing every coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponFreeFragmentTest {
    /**
     * Supplies the answers the screen loads; the texts and counts asserted below come from its
     * data.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void categoriesAndCouponsShow() {
        PageNavigator.openScreen5(RuntimeEnvironment.getApplication());
        // Robolectric records the Intent instead of launching it, so it is taken from the
        // application and the activity is built by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoadFragmentActivity activity = Robolectric.buildActivity(LoadFragmentActivity.class, intent).setup().visible().get();
        // Runs the queued main-thread work, including delivery of the server answers, before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = text(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("美食") && shown.contains("丽人")
                && shown.contains("川味小馆代金券") && shown.contains("每人限领1张"));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The first tab lists all three coupons; getItem(0) is expected to return the fragment
        // already on screen, whose view holds the list.
        assertEquals(3, count(((TabPagerAdapter) pager.getAdapter()).getItem(0).getView()));
        // Moving to the third tab makes its page load, and after idling it lists only its
        // category's single coupon.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(((TabPagerAdapter) pager.getAdapter()).getItem(2).getView()));
    }

    /**
     * Depth-first search for the first RecyclerView, returning its adapter's count. -1 means the
     * subtree has none, which lets the loop move on to the next child.
     */
    private static int count(View v) {
        if (v instanceof RecyclerView) return ((BaseRecyclerAdapter) ((RecyclerView) v).getAdapter()).getCount();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                int n = count(((ViewGroup) v).getChildAt(i));
                if (n >= 0) return n;
            }
        }
        return -1;
    }

    /**
     * Joins the texts of all TextViews in view order, each followed by "|", so a contains() check
     * cannot match text that spans two views.
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
