/*
 * Runs the buy-now flow end to end from the main screen against a stub server with a signed-in
 * session. A FromStart helper clicks by text and returns each activity started next. The test
 * checks both the confirmation screen's text and the order the server stored. The @After step
 * closes the helper and logs out, so the signed-in state does not carry into other tests.
 */
package com.valtelin.huifenxiang.product.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.product.sku.SkuDetailActivityTest;
import com.valtelin.huifenxiang.product.sku.SkuSubOrderActivity;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home -> 京东 -> a good, the counter at 2, 立即购买: the order form and the order made are for 2 pieces. */
@RunWith(RobolectricTestRunner.class)
public class JDBuyNowTest {
    @Rule public StubServerRule server = new StubServerRule();
    private final FromStart app = new FromStart();

    @After
    public void close() {
        app.close();
        App.logout();
    }

    @Test
    public void buyNowOrdersTheCountersPieces() {
        String token = server.signIn("13800000001", "");
        // Seeds one address marked default into the session's addresses list before the flow
        // starts.
        JsonObject address = new JsonObject();
        address.addProperty("addrid", "a1");
        address.addProperty("isdefault", "1");
        server.store().session(token).list("addresses").add(address);
        MainActivity main = app.main();
        FromStart.click(main.getWindow().getDecorView(), "京东");
        JDListActivity list = app.next(JDListActivity.class);
        RecyclerView goods = list.getRecyclerView();
        // Laid out by hand so the grid has child views for the text click below to find.
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        FromStart.click(goods, "京东自营 智能电热水壶");
        JDDetailActivity detail = app.next(JDDetailActivity.class);
        // One tap on the count-up control.
        detail.findViewById(R.id.iv_count_up).performClick();
        FromStart.click(detail.getWindow().getDecorView(), "立即购买");

        SkuSubOrderActivity confirm = app.next(SkuSubOrderActivity.class);
        String shown = SkuDetailActivityTest.text(confirm.getWindow().getDecorView());
        // Passing shown as the message prints the whole screen text if the check fails.
        assertTrue(shown, shown.contains("¥129.00×2") && shown.contains("共 2 件"));
        confirm.findViewById(R.id.btn_submit).performClick();
        FromStart.idle();
        JsonObject order = server.store().session(token).list("shoporders").get(0).getAsJsonObject();
        assertEquals(2, order.get("num").getAsInt());
        // 258.0 is 129.00 × 2; the 0.001 delta absorbs floating-point rounding.
        assertEquals(258.0, order.get("totalprice").getAsDouble(), 0.001);
    }
}
