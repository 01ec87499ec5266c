/*
 * Starts the special-requirements screen with one remark already chosen, then toggles three rows
 * and presses the toolbar's done button. It reads back the parcelable list the screen returns. The
 * expected result checks that a tap drops a preselected remark and that the two new picks come
 * back in the asserted order.
 */
package com.valtelin.huifenxiang.product.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.Remark;

/** The booking's special requirements: a tap picks one, a second tap drops it, "完成" returns the picks. */
@RunWith(RobolectricTestRunner.class)
public class HotelRemarkActivityTest {

    @Test
    public void togglesRequirementsAndReturnsThem() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Remark> before = new ArrayList<>();
        // This is the preselected remark; the test expects the tap on row 1 to drop it.
        before.add(new Remark("1"));
        HotelRemarkActivity.start(caller, before, 20);
        HotelRemarkActivity activity = Robolectric.buildActivity(HotelRemarkActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        LinearListView list = activity.findViewById(R.id.llv_requirement);
        list.getChildAt(1).performClick(); // 大床, picked before: dropped
        list.getChildAt(0).performClick(); // 无烟房
        list.getChildAt(3).performClick(); // 高楼层
        // The done button is a custom action view on the toolbar menu, so the click goes to its
        // inner tv_button instead of through menu-item selection.
        MenuItem done = activity.getToolbar().getMenu().findItem(R.id.action_btn);
        done.getActionView().findViewById(R.id.tv_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<Remark> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("remarks");
        // Two, not three: one row was dropped and two were added.
        assertEquals(2, picked.size());
        assertEquals("无烟房", picked.get(0).toString());
        assertEquals("高楼层", picked.get(1).toString());
    }
}
