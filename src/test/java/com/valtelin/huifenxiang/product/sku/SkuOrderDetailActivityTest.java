/*
 * Tests a brand order's detail, opened through the BRAND function's openOrder. The session is
 * seeded with address a1 and two orders built by order(): S900 with status 3 and S901 with status
 * 1. S900 must show its receiver, number, refund link and discounts, and confirming receipt moves
 * it to 4. S901 shows the pay bar, and cancelling moves it to 6 and closes the page. Statuses are
 * read from the session's orders array.
 */
package com.valtelin.huifenxiang.product.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FunctionTypeFactory;
import unnamed.ModuleType;

/** A brand order's detail from the order list's router: receiver, goods and deal, a paid line offering 申请退款, the coupons taken off; confirm receipt; cancel an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class SkuOrderDetailActivityTest {
    /**
     * A fresh stub server per test; its session holds the seeded address and orders.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void receiptAndCancel() {
        String token = server.signIn("13800000001", "");
        // The address id a1 matches each order's addrid, so the detail can show the receiver 小惠
        // and 人民路1号.
        server.store().session(token).list("addresses").add(new Gson().fromJson(
                "{addrid:'a1',name:'小惠',phone:'13800000001',addr:'人民路1号'}", JsonObject.class));
        // orders is the session's live array, so status changes made by the server can be read
        // back through orders.get.
        JsonArray orders = server.store().session(token).list("shoporders");
        // Index 0 is S900 with status 3 and index 1 is S901 with status 1; the later checks by
        // index rely on this order.
        orders.add(order("S900", 3));
        orders.add(order("S901", 1));

        SkuOrderDetailActivity received = open("S900");
        String shown = SkuDetailActivityTest.text(received.getWindow().getDecorView());
        // -¥ 15.00 and -¥ 5.00 come from the order's cpprice 15 and voprice 5.
        assertTrue(shown, shown.contains("小惠") && shown.contains("人民路1号") && shown.contains("S900")
                && shown.contains("申请退款") && shown.contains("-¥ 15.00") && shown.contains("-¥ 5.00"));
        assertEquals(View.VISIBLE, received.findViewById(R.id.tv_order_receipt).getVisibility());
        received.findViewById(R.id.tv_order_receipt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming receipt moves S900 from status 3 to 4 and hides the receipt button.
        assertEquals(4, orders.get(0).getAsJsonObject().get("ordersts").getAsInt());
        assertEquals(View.GONE, received.findViewById(R.id.tv_order_receipt).getVisibility());

        SkuOrderDetailActivity unpaid = open("S901");
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.sov_pay).getVisibility());
        unpaid.findViewById(R.id.tv_order_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling moves S901 from status 1 to 6, and the detail activity finishes.
        assertEquals(6, orders.get(1).getAsJsonObject().get("ordersts").getAsInt());
        assertTrue(unpaid.isFinishing());
    }

    private SkuOrderDetailActivity open(String orderNo) {
        // openOrder is given the application context, so the intent is read from the application's
        // shadow.
        FunctionTypeFactory.createFunction(ModuleType.BRAND, 0).openOrder(RuntimeEnvironment.getApplication(), orderNo);
        SkuOrderDetailActivity activity = Robolectric.buildActivity(SkuOrderDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static JsonObject order(String orderNo, int sts) {
        // Gson's fromJson accepts the single quotes and unquoted keys used here; functype 7 and
        // one detail line priced 39.90 make up the order.
        return new Gson().fromJson("{orderno:'" + orderNo + "',functype:7,ordersts:" + sts + ",num:1,totalprice:39.9,cpprice:15,voprice:5,"
                + "remark:'',addrid:'a1',iscomm:0,istrack:1,createtime:'"
                + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()) + "'," // made now: in its pay time
                + "detaillist:[{cpid:'2002',"
                + "title:'手工竹编收纳篮',spec:'',pic:'',price:'39.90',num:1,type:'0'}]}", JsonObject.class);
    }
}
