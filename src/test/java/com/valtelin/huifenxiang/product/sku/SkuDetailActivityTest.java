/*
 * Tests a brand product's detail page. Each test signs in, starts the detail for product 2001
 * through SkuDetailActivity.start on the application, and builds it visible from the started
 * intent. The first test checks the shown texts and the share intent. It also checks the price
 * after a spec tap, the cart entry, and the confirmation opened by buying. The second opens the
 * available-coupon dialog, lays it out by hand and takes a coupon. text() is public and is also
 * used by the gold and order-detail tests.
 */
package com.valtelin.huifenxiang.product.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ModuleType;

/** A brand product's detail: name, price, promotion and coupon shown; add to cart; buy now opens the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SkuDetailActivityTest {
    /**
     * A fresh stub server per test; its session cart and usercoupons rows are what the tests
     * check.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void detailAddsToCartAndBuys() {
        String token = server.signIn("13800000001", "");
        SkuDetailActivity.start(RuntimeEnvironment.getApplication(), "2001", ModuleType.BRAND);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built visible as well as set up, so its window is attached before the menu click and the
        // taps.
        SkuDetailActivity activity = Robolectric.buildActivity(SkuDetailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = text(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("有机高山绿茶礼盒") && shown.contains("88.00") && shown.contains("满199元减20元")
                && shown.contains("满100减20") && shown.contains("250克"));

        // The share action starts a chooser; the actual send intent is wrapped inside it as
        // EXTRA_INTENT.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我正在看《有机高山绿茶礼盒》"));

        FromStart.click(activity.getWindow().getDecorView(), "500克"); // a tap on the spec's own text
        // After the 500克 tap the shown price changes from 88.00 to 158.00.
        assertTrue(text(activity.getWindow().getDecorView()).contains("158.00"));
        activity.findViewById(R.id.btn_add_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 20012 is the spec id stored for the 500克 choice in the session's cart.
        assertEquals("20012", server.store().session(token).list("cart").get(0).getAsJsonObject().get("speid").getAsString());

        activity.findViewById(R.id.btn_purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The target class is checked before building, so a wrong intent fails here rather than
        // inside Robolectric.
        assertEquals(SkuSubOrderActivity.class.getName(), next.getComponent().getClassName());
        SkuSubOrderActivity confirm = Robolectric.buildActivity(SkuSubOrderActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shown = text(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("有机高山绿茶礼盒") && shown.contains("¥158.00") && shown.contains("好物坊自营"));
    }

    @Test
    public void receivesAnAvailableCoupon() {
        String token = server.signIn("13800000001", "");
        SkuDetailActivity.start(RuntimeEnvironment.getApplication(), "2001", ModuleType.BRAND);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SkuDetailActivity activity = Robolectric.buildActivity(SkuDetailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A click on the coupon fragment's root view opens the coupon dialog.
        activity.getSupportFragmentManager().findFragmentById(R.id.fg_available_coupon).getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog is measured at exactly 480 wide and up to 2000 high, then laid out, so its
        // rows bind before text() reads them.
        dialog.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        dialog.layout(0, 0, 480, dialog.getMeasuredHeight());
        String shown = text(dialog);
        // The dialog shows one coupon already received and at least one still available.
        assertTrue(shown, shown.contains("限品牌好物") && shown.contains("已领取") && shown.contains("点击领取"));
        TextView get = find(dialog, "点击领取");
        get.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已领取", get.getText().toString());
        // After the tap, user 1 has 3 rows in usercoupons.
        assertEquals(3, server.store().where("usercoupons", "userid", "1").size());
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null when
     * there is none.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Every TextView's text is followed by "|", depth-first, with no visibility check, e.g.
     * "A|B|"; a contains() check can therefore match across two labels.
     */
    public static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
