package com.valtelin.huifenxiang.selection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MyExposeDetailFragment;
import unnamed.MyExposeFragment;

@RunWith(RobolectricTestRunner.class)
public class MyExposeTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** My exposes: only the signed-in user's, newest first, with their audit state; a row opens its detail. */
    @Test
    public void listsOwnExposesAndOpensOne() {
        // Without a session the list request would carry no token; the second argument adds a tel
        // field to the user's JSON.
        String token = server.signIn("13800000001", "\"tel\":\"13800000001\"");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoadFragmentActivity.start(caller, MyExposeFragment.class, null);
        LoadFragmentActivity page = Robolectric.buildActivity(LoadFragmentActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        MyExposeFragment list = page.findFragment(MyExposeFragment.class);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getRecyclerView().getChildAt(0);
        assertEquals("罗技鼠标", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("提交", ((TextView) row.findViewById(R.id.lte_date_sts)).getText().toString());

        // Clicks the row view itself, so the click wiring set up by the adapter is what gets
        // exercised.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyExposeDetailFragment detail = page.findFragment(MyExposeDetailFragment.class);
        assertEquals("罗技鼠标", ((TextView) detail.getView().findViewById(R.id.tv_expose_title)).getText().toString());
    }
}
