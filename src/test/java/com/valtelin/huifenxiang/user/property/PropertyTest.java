/*
 * Opens the Mine tab as user 1 before each test and follows the balance and gold bean entry views
 * into fragments that MainActivity stacks. The helpers always act on the last fragment the manager
 * holds, and click drains the looper, so each later lookup sees whichever fragment the click put
 * on top. The user's store row is kept in a field so a test can change it before the screen loads.
 * The final checks read both the screen and the store.
 */
package com.valtelin.huifenxiang.user.property;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** Mine's property part: the balance (withdrawal, its records) and the gold beans (to coupons). */
@RunWith(RobolectricTestRunner.class)
public class PropertyTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Found before sign-in; the withdrawal test adds a paypwd to it and later submits that same
     * password.
     */
    private JsonObject user;

    @Before
    public void openMine() {
        user = server.store().find("users", "tel", "13800000001");
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\"");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.selectTab(1);
        idle();
    }

    @After
    public void close() {
        App.logout();
        controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View top() {
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        // The last fragment in the manager is treated as the visible one.
        return shown.get(shown.size() - 1).getView();
    }

    private void click(int id) {
        top().findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** The list's first row, laid out. */
    private View layout() {
        RecyclerView list = top().findViewById(android.R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // The first laid-out child, which after a fresh layout is adapter position 0; null when
        // the list is empty.
        return list.getChildAt(0);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
    }

    @Test
    public void withdrawsFromTheBalanceAndListsTheRecord() {
        user.addProperty("paypwd", "111111");
        main.findViewById(R.id.ll_balance).performClick();
        idle();
        assertEquals("¥ 58.50", text(R.id.tv_balance));
        assertEquals("已邀请1人", text(R.id.tv_invited_people));
        assertEquals("HX1001", ((com.valtelin.huifenxiang.common.ui.widget.PrefItemView) top().findViewById(R.id.piv_invite_code)).getRightText());

        click(R.id.piv_balance_withdrawal);
        type(R.id.et_amount, "100");
        click(R.id.btn_submit);
        // 100 is above the 58.50 balance, so the submit is refused with 余额不足 and the form stays on
        // top for the retry.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        type(R.id.et_amount, "20");
        type(R.id.et_account, "hui@example.com");
        type(R.id.et_account_name, "小惠");
        type(R.id.et_pay_password, "111111");
        click(R.id.btn_submit);

        // 58.50 minus the 20 withdrawn gives 38.50, read from the fragment that is on top after
        // the submit.
        assertEquals("¥ 38.50", text(R.id.tv_balance));
        click(R.id.piv_balance_details);
        // The first record in the details list is the new withdrawal, shown negative with two
        // decimals.
        assertEquals("-20.00", text(layout(), R.id.tv_amount));
    }

    @Test
    public void exchangesGoldBeansForACoupon() {
        main.findViewById(R.id.ll_gold).performClick();
        idle();
        assertEquals("120", text(R.id.tv_gold_num));

        int owned = server.store().where("usercoupons", "userid", "1").size();
        // Tapping the first row's exchange spends its price: 120 down to 20 means that coupon
        // costs 100 beans.
        layout().findViewById(R.id.tv_exchange).performClick();
        idle();

        assertEquals("20", text(R.id.tv_gold_num));
        // The store must gain exactly one coupon row for user 1.
        assertEquals(owned + 1, server.store().where("usercoupons", "userid", "1").size());
    }
}
