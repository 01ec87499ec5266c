/*
 * Robolectric tests of the coupon detail fragment, reached either by tapping a coupon in a
 * followed publisher's welfare list or through JumpRouter with type 16. Both routes make the first
 * detail request fail and then reload. The tests check the coupon and publisher info, receiving
 * the coupon, posting a comment, and keeping and clearing a reply draft. They also check which
 * more-info fragments show, depending on whether the user follows the publisher. The coupon
 * details, publisher and first comment come from the stub server's own data; only the welfare row
 * and the follow are seeded here.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.DefaultSmartRecyclerView;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;
import com.valtelin.huifenxiang.user.welfare.WelfareListFragment;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Call;

/** A welfare row's coupon opens its detail: the coupon info, the recommendation, comments; receive and comment. */
@RunWith(RobolectricTestRunner.class)
public class CommodityLauncherTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<MainActivity> controller;
    /**
     * Set once the detail page is on top; text() reads from it.
     */
    private CommodityLauncher detail;

    @After
    public void close() {
        App.logout();
        // The jump tests build their own activities and leave controller null.
        if (controller != null) controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment top() {
        List<Fragment> shown = controller.get().getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /**
     * measure(0, 0) is UNSPECIFIED; a 480x4000 layout is tall enough to give views to the rows
     * these tests touch.
     */
    private static void lay(View v) {
        v.measure(0, 0);
        v.layout(0, 0, 480, 4000);
    }

    private String text(int id) {
        return ((TextView) detail.getView().findViewById(id)).getText().toString();
    }

    private void openFromWelfareRow() {
        server.store().table("welfarecoupons").add(Call.ok("id", "w1", "userid", "1401", "type", 1, "title", "热水壶券",
                "itemid", "8001", "itemname", "1303", "status", 0));
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\",\"nickname\":\"小惠\"");
        // Following 1401 makes it the first follow row and shows it as followed on the detail
        // page.
        server.store().session(token).list("follows").add("1401");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().selectTab(1);
        idle();
        controller.get().findViewById(R.id.tv_follow).performClick();
        idle();
        RecyclerView follows = top().getView().findViewById(android.R.id.list);
        lay(follows);
        follows.getChildAt(0).performClick();
        idle();
        // The tapped publisher's welfare list; the name in its first row opens the detail.
        RecyclerView rows = ((WelfareListFragment) top()).getView().findViewById(android.R.id.list);
        lay(rows);
        // The first answer fails (its message and reload show); the list header, with the coupon info,
        // is laid out meanwhile, so the reloaded detail lands in a built page, as a frame would on a device.
        server.store().failType("sku_coupon_detail", new stubserver.Fail(1, "网络不给力"));
        rows.getChildAt(0).findViewById(R.id.tv_name).performClick();
        idle();
        // The detail's own list is laid out before the failed answer's message is checked; then
        // the failure is cleared and a reload is asked for.
        detail = (CommodityLauncher) top();
        lay(((DefaultSmartRecyclerView) detail.getView().findViewById(R.id.default_smart_recycle_view)).getRecyclerView());
        idle();
        assertEquals("网络不给力", text(R.id.tv_error_text));
        server.store().failType("sku_coupon_detail", null);
        detail.getView().findViewById(R.id.tv_reload).performClick();
        idle();
    }

    @Test
    public void showsTheCouponAndReceivesIt() {
        openFromWelfareRow();
        assertEquals("京东自营 智能电热水壶", text(R.id.tv_sku_name));
        // The coupon value text is only checked to contain 5, leaving its format free.
        assertTrue(text(R.id.tv_coupon_value).contains("5"));
        // from a publisher's list (show_info 1) the publisher shows, followed
        assertEquals("西湖茶餐厅", text(R.id.tv_referrer_name));
        assertEquals("已关注", text(R.id.tv_follow_status));
        CommentAdapter2 comments = (CommentAdapter2) ((DefaultSmartRecyclerView) detail.getView()
                .findViewById(R.id.default_smart_recycle_view)).getAdapter();
        assertEquals("券很好用", comments.getItem(0).getContext());

        detail.getView().findViewById(R.id.tv_receive_coupon).performClick();
        idle();
        // Receiving stores one usercoupons row whose voucherid is the seeded itemname 1303.
        assertEquals(1, server.store().where("usercoupons", "voucherid", "1303").size());
    }

    @Test
    public void blankCommentSendsNothingAndANewOneGoesOnTop() {
        openFromWelfareRow();
        EditText input = detail.getView().findViewById(R.id.et_comment);
        View send = detail.getView().findViewById(R.id.tv_confirm);
        input.setText("   ");
        // A whitespace-only comment is not sent: the store keeps only the one comment it started
        // with.
        send.performClick();
        idle();
        assertEquals(1, server.store().rows("skucouponcomments").size());

        input.setText("已领，好用");
        send.performClick();
        idle();
        CommentAdapter2 comments = (CommentAdapter2) ((DefaultSmartRecyclerView) detail.getView()
                .findViewById(R.id.default_smart_recycle_view)).getAdapter();
        assertEquals("已领，好用", comments.getItem(0).getContext());
        assertEquals("券很好用", comments.getItem(1).getContext());
        // A sent comment is put first in the adapter, above 券很好用, and the input is cleared.
        assertEquals("", input.getText().toString());
        assertEquals(2, server.store().rows("skucouponcomments").size());
    }

    /** A reply's draft comes back when its dialog reopens, and is gone once the reply is sent. */
    @Test
    public void sentReplyLeavesNoDraft() {
        openFromWelfareRow();
        RecyclerView list = ((DefaultSmartRecyclerView) detail.getView().findViewById(R.id.default_smart_recycle_view)).getRecyclerView();
        lay(list);
        // Keeps the last laid-out row tagged with a Comment2; the test needs at least one such
        // row, or row stays null.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTag() instanceof Comment2) row = list.getChildAt(i);
        }
        row.performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        EditText input = reply.findViewById(R.id.et_comment);
        input.setText("谢谢分享");
        // Dismissing keeps the typed draft in the dialog's input, so reopening the same row shows
        // it again.
        reply.dismiss();
        row.performClick();
        assertEquals("谢谢分享", input.getText().toString());

        // Sending the reply closes the dialog and clears the draft, so the next open starts empty.
        reply.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertFalse(reply.isShowing());
        row.performClick();
        assertEquals("", input.getText().toString());
    }

    /** A jump (type 16, show_info 4): the recommendation once the user follows the publisher, else the publisher. */
    @Test
    public void jumpShowsTheRecommendationOnlyWhenThePublisherIsFollowed() {
        // Without a follow only the publisher fragment fills fl_more_info. With one, the info and
        // recommend fragments both exist and the more-info area shows the product name and price.
        assertEquals("[SkuCouponPublisherFragment]", jumpedMoreInfo(false));
        assertEquals("[SkuCouponInfoFragment, CouponRecommendFragment] 京东自营 智能电热水壶 1.7升 ¥159.00", jumpedMoreInfo(true));
    }

    private String jumpedMoreInfo(boolean follows) {
        String token = server.signIn("13800000001", "\"userid\":\"1\"");
        if (follows) server.store().session(token).list("follows").add("1401");
        server.store().failType("sku_coupon_detail", new stubserver.Fail(1, "网络不给力"));
        // The router starts an activity from a plain caller; that intent then builds
        // LoadFragmentActivity, whose fl_container holds the detail.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JumpRouter.handleJump(caller, 16, 0, 1, null, null, "8001");
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(
                com.valtelin.huifenxiang.base.activity.LoadFragmentActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        idle();
        detail = (CommodityLauncher) host.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        lay(((DefaultSmartRecyclerView) detail.getView().findViewById(R.id.default_smart_recycle_view)).getRecyclerView());
        idle();
        server.store().failType("sku_coupon_detail", null);
        detail.getView().findViewById(R.id.tv_reload).performClick();
        idle();
        StringBuilder out = new StringBuilder();
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            // Without a follow only fragments placed in fl_more_info are listed; with one, every
            // child fragment is listed.
            if (f.getId() == R.id.fl_more_info || follows) out.append(out.length() > 0 ? ", " : "").append(f.getClass().getSimpleName());
        }
        if (!follows) return "[" + out + "]";
        App.logout();
        // The price text loses its 券后价 prefix, so only the amount is compared.
        return "[" + out + "] " + ((TextView) detail.getView().findViewById(R.id.fl_more_info).findViewById(R.id.tv_sku_name)).getText()
                + " " + text(R.id.tv_price_after_coupon).replace("券后价 ", "");
    }
}
