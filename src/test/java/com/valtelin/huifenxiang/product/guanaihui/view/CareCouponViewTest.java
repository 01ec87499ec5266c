/*
 * Renders CareCouponView directly, with no server, from a Coupon that Gson parses for a given
 * cpstatus, then checks the type header, the time line and the strike-through for that status.
 * show() builds a new host activity on every call, so each status gets its own view.
 */
package com.valtelin.huifenxiang.product.guanaihui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtelin.huifenxiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Coupon;

/** The care coupon's rows by its status: usable in red, used/expired/refunded struck through, refunds with the money. */
@RunWith(RobolectricTestRunner.class)
public class CareCouponViewTest {

    private CareCouponView show(int cpstatus) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A null AttributeSet is enough for a view created in code.
        CareCouponView view = new CareCouponView(a, null);
        Coupon coupon = new Gson().fromJson("{\"couponno\":\"C10001\",\"couponpw\":\"123456\",\"cpstatus\":" + cpstatus
                + ",\"cptime\":\"2027-12-31\"}", Coupon.class);
        // Called after parsing so the status the view reads is derived from cpstatus first.
        coupon.updateCouponStatus();
        // 299 is the amount the refunded case shows, formatted with two decimals as ¥299.00.
        view.setCoupon(coupon, 299f);
        return view;
    }

    private static String text(CareCouponView v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void statusDecidesTextsAndStrike() {
        CareCouponView usable = show(0);
        assertEquals("待使用（1张）", text(usable, R.id.tv_coupon_type));
        assertEquals("有效期至 2027-12-31", text(usable, R.id.tv_coupon_time));
        TextView no = usable.findViewById(R.id.lte_coupon_no);
        assertEquals("C10001", no.getText().toString());
        // The bitwise and isolates the strike flag, and zero means a usable number is not struck
        // through.
        assertEquals(0, no.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        CareCouponView used = show(2);
        assertEquals("已使用（1张）", text(used, R.id.tv_coupon_type));
        assertEquals("使用时间 2027-12-31", text(used, R.id.tv_coupon_time));
        // A used coupon's word label carries the strike flag.
        assertNotEquals(0, ((TextView) used.findViewById(R.id.lte_coupon_word)).getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        CareCouponView refunded = show(4);
        assertEquals("已退款（1张）", text(refunded, R.id.tv_coupon_type));
        // A refunded coupon shows the money where the others show a date.
        assertEquals("¥299.00", text(refunded, R.id.tv_coupon_time));
    }
}
