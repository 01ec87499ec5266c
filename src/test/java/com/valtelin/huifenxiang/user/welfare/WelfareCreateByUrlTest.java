/*
 * Steps through adding a coupon by its shop link in WelfareClubActivity. getInfo types a link,
 * taps fetch, drains the looper and returns the top fragment's error text, or null when that
 * fragment has no error view. Refused links leave WelfareCreateByUrlFragment on top, while an
 * accepted one puts CouponDetailFragment there. Its confirm sends the coupon to the store, and
 * both fragments are expected to be gone afterwards.
 */
package com.valtelin.huifenxiang.user.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;
import unnamed.CouponDetailFragment;
import unnamed.WelfareCreateByUrlFragment;

/** A coupon added by its shop link: the link's checks, an incomplete answer refused, the coupon read from it, then sent for review. */
@RunWith(RobolectricTestRunner.class)
public class WelfareCreateByUrlTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<WelfareClubActivity> controller;

    @After
    public void close() {
        App.logout();
        controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment top() {
        List<Fragment> shown = controller.get().getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    private String getInfo(String link) {
        ((EditText) top().getView().findViewById(R.id.et_link)).setText(link);
        top().getView().findViewById(R.id.tv_get_info).performClick();
        idle();
        TextView error = top().getView().findViewById(R.id.tv_error_text);
        // Null means the top fragment has no tv_error_text at all, as when the page has moved on;
        // an empty string means the view is there but blank.
        return error == null ? null : error.getText().toString();
    }

    @Test
    public void readsTheLinkAndSendsTheCouponForReview() {
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\"");
        controller = Robolectric.buildActivity(WelfareClubActivity.class).setup();
        idle();
        controller.get().startFragment(WelfareCreateByUrlFragment.newInstance());
        idle();

        // A link with no scheme gets the 请输入有效的优惠券链接 message.
        assertEquals("请输入有效的优惠券链接", getInfo("item.shop.example/goods?id=8801"));
        // With a scheme but goods id 1, the link is refused as 无法识别该链接.
        assertEquals("无法识别该链接", getInfo("https://item.shop.example/goods?id=1"));
        // a link whose goods name no shop
        assertEquals("解析失败", getInfo("https://item.shop.example/goods?id=8802"));
        // The accepted link has a trailing space, yet the stored url looked up below has none, so
        // the input is expected to be trimmed.
        getInfo("https://item.shop.example/goods?id=8801 ");
        assertTrue(top() instanceof CouponDetailFragment);
        assertEquals("保温杯 500ml", ((TextView) top().getView().findViewById(R.id.tv_sku_name)).getText().toString());

        top().getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        // Looked up by the trimmed url; userid 1 is the signed-in user and status 3 is the value a
        // review submission is expected to store.
        JsonObject row = server.store().find("welfarecoupons", "url", "https://item.shop.example/goods?id=8801");
        assertEquals("1", Store.text(row, "userid"));
        assertEquals("3", Store.text(row, "status"));
        // Neither the link fragment nor the detail fragment may remain in the manager after
        // confirm.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof WelfareCreateByUrlFragment || f instanceof CouponDetailFragment));
    }
}
