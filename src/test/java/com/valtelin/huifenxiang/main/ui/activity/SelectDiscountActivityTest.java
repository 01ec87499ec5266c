/*
 * Opens SelectDiscountActivity with two vouchers parsed by Gson. It taps the second coupon row,
 * confirms, and collects whatever SelectionModel.subscribeSelection delivers. The list has no id
 * in the test, so find walks the window's view tree to reach it. The assertions require exactly
 * one posted selection, which carries the cvid passed to start and the tapped voucher.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.SelectionModel;
import unnamed.Voucher;

/** Choosing the order coupon: the tapped coupon is what the order screen receives. */
@RunWith(RobolectricTestRunner.class)
public class SelectDiscountActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Depth-first search that checks the view itself before its children in child order, and
     * returns the first RecyclerView met, or null when there is none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void chosenCouponIsPostedToTheOrder() {
        Gson gson = new Gson();
        // Two vouchers, c1 and c2, with usemoney 100 and 200 and discounts 20 and 50; voucherid
        // 1302 belongs to the second.
        List<Voucher> vouchers = Arrays.asList(
                gson.fromJson("{\"voucherid\":\"1301\",\"cvid\":\"c1\",\"name\":\"满100减20\",\"usemoney\":100,\"discount\":20}", Voucher.class),
                gson.fromJson("{\"voucherid\":\"1302\",\"cvid\":\"c2\",\"name\":\"满200减50\",\"usemoney\":200,\"discount\":50}", Voucher.class));
        List<SelectionModel> received = new ArrayList<>();
        // Every selection posted through SelectionModel is appended here; the test expects exactly
        // one.
        SelectionModel.subscribeSelection(received::add);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The cast on null picks the start overload whose parameter is a Voucher, so no coupon is
        // preselected.
        SelectDiscountActivity.start(caller, vouchers, (Voucher) null, 1, 250, "5", "sku_merge");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SelectDiscountActivity activity = Robolectric.buildActivity(SelectDiscountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A plain idle runs only the tasks due now; idling for one second also runs main-looper
        // tasks posted with a delay of up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        RecyclerView list = find(activity.getWindow().getDecorView());
        list.getChildAt(2).performClick(); // after the header row: the second coupon
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        // The posted cvid is "sku_merge", the last argument given to start, not the voucher's own
        // c2.
        assertEquals("sku_merge", received.get(0).getCvid());
        assertEquals("1302", received.get(0).getSelected().get(0).getVoucherid());
        // Confirming both posts the selection and closes the screen.
        assertTrue(activity.isFinishing());
    }
}
