package com.valtelin.huifenxiang.product.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FunctionTypeFactory;
import unnamed.ModuleType;

/** A gold-shop product: coins plus cash, bought at its price text; a count whose coins pass the limit disables buying (金币不足). */
@RunWith(RobolectricTestRunner.class)
public class GoldDetailTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void coinLimitDisablesBuying() {
        String token = server.signIn("13800000001", "");
        FunctionTypeFactory.createFunction(ModuleType.GOLD, 0).open(RuntimeEnvironment.getApplication(), "3001");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SkuDetailActivity activity = Robolectric.buildActivity(SkuDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = SkuDetailActivityTest.text(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("真空保温杯 500ml") && shown.contains("300 金币 + ¥19.90"));
        TextView purchase = activity.findViewById(R.id.btn_purchase);
        assertTrue(purchase.isEnabled());
        purchase.performClick();
        SkuSubOrderActivity confirm = Robolectric.buildActivity(SkuSubOrderActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shown = SkuDetailActivityTest.text(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("金币兑换保温杯") && shown.contains("¥19.90"));

        activity.findViewById(R.id.iv_count_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_count_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金币不足", purchase.getText().toString());
        assertFalse(purchase.isEnabled());
    }
}
