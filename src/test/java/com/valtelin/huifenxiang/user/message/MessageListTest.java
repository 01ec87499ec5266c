/*
 * Drives MainActivity and the message centre fragments against the rule's server store to check
 * which screen each message entry point opens. Each test builds MainActivity into the shared
 * controller field, which close() tears down afterwards. topList drains the main looper, treats
 * the last fragment the manager holds as the one on top and lays out its RecyclerView so rows have
 * holders for position lookups. Where a test needs store rows, it adds them before MainActivity is
 * built, so the startup reads see them.
 */
package com.valtelin.huifenxiang.user.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvonor.deeplink.helper.UUIDFactory;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.Call;
import unnamed.BaseFragment2;
import unnamed.MessageItem;

/**
 * Messages: MainActivity's promotion dialog opens the type-1 list, the centre each type's list, a row opens
 * the page it names; a pushed message id opens what the message's ad names.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by main() or directly by a test; close() reads it, so a test that never builds
     * MainActivity would fail in teardown with a NullPointerException.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private MainActivity main() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private RecyclerView topList(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        // The top fragment must be a BaseFragment2; any other type fails here with a
        // ClassCastException.
        RecyclerView list = ((BaseFragment2) shown.get(shown.size() - 1)).getRecyclerView();
        // Measured unspecified and laid out 480 by 4000 so enough rows are bound for
        // findViewHolderForAdapterPosition; a row outside the laid-out area has no holder and
        // text() would then throw.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Throws a NullPointerException when the row has no bound holder or the id is not in the
        // row.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void promotionDialogOpensTheListAndATapOpensWhatTheMessageNames() {
        // Makes AsyncTasks run on the calling thread instead of a background executor, so their
        // results are in place once the looper is drained.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The linkopens row is keyed by this device id, so it has to be the value the app computes
        // for the same application.
        String uuid = UUIDFactory.getUUID(RuntimeEnvironment.getApplication());
        // A link whose userdata names guangfapop and an open of that link by this device are the
        // data the promotion dialog case relies on.
        server.store().table("links").add(Call.ok("id", "l1", "userdata", "{\"activity\":\"guangfapop\"}"));
        server.store().table("linkopens").add(Call.ok("uuid", uuid, "linkid", "l1"));
        MainActivity main = main();
        // idleFor moves the paused looper's clock on one second and runs delayed posts due in that
        // time, which a plain idle would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getLatestDialog is null when no dialog was shown, so a missing dialog fails on this
        // line.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();
        RecyclerView list = topList(main);
        // The expected title comes from the app's own MessageItem for type 1 rather than a
        // literal.
        String named = new MessageItem(1).getMessageTitle1();
        assertEquals(named, text(list, 0, R.id.tv_name));

        // The click goes to ll_message_container inside the row, not to itemView.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_message_container).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // The url extra is expected to equal the same string the row shows as its name.
        assertEquals(named, opened.getStringExtra("url"));
    }

    @Test
    public void centreRowOpensItsTypesListWhereEndedActionsShowTheirLabel() {
        MainActivity main = main();
        main.startFragment(new MessageCenterListFragment());
        RecyclerView centre = topList(main);
        // Row 2 of the centre is the 活动消息 type, and its red point is expected to be hidden.
        assertEquals("活动消息", text(centre, 2, R.id.tv_type_title));
        assertEquals(View.GONE, centre.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.dv_red_point).getVisibility());

        // Opening a type puts a new fragment on top, so topList is called again to lay out that
        // fragment's list.
        centre.findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView list = topList(main);
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        assertEquals("活动消息", ((TextView) shown.get(shown.size() - 1).getView().findViewById(R.id.tv_title)).getText().toString());
        // Row 0 shows the end label and row 1 hides it, the ended and the still-running message
        // that the test name refers to.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_end_container).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_end_container).getVisibility());
    }

    @Test
    public void pushedMessageIdOpensTheAdItNames() {
        // An ad with jumptype 1 whose link is built on server.host(), so the opened url can be
        // compared with the same value.
        server.store().table("messages").add(Call.ok("msgid", "201", "msgtype", 0,
                "ad", Call.ok("jumptype", 1, "link", server.host() + "guangfa.html", "jumpname", "广发专享")));
        // The message id arrives as an intent extra at launch, and MainActivity is expected to
        // open the ad without any tap.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("msgId", "201")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.host() + "guangfa.html", opened.getStringExtra("url"));
        assertEquals("广发专享", opened.getStringExtra("title"));
    }

    @Test
    public void redPointShowsTheCountUpTo99() {
        MainActivity main = main();
        main.startFragment(new MessageCenterListFragment());
        RecyclerView centre = topList(main);
        // Row 0's holder is cast to the concrete holder type so updateRedPoint can be called
        // directly.
        MessageCenterListFragment.MessageCenterListAdapter.MessageCenterHolder row =
                (MessageCenterListFragment.MessageCenterListAdapter.MessageCenterHolder) centre.findViewHolderForAdapterPosition(0);
        TextView point = row.itemView.findViewById(R.id.dv_red_point);
        // 99 is shown as the number itself.
        row.updateRedPoint(99);
        assertEquals(View.VISIBLE, point.getVisibility());
        assertEquals("99", point.getText().toString());
        // Any count above 99 shows as 99+, here 100.
        row.updateRedPoint(100);
        assertEquals("99+", point.getText().toString());
        // A count of 0 hides the point.
        row.updateRedPoint(0);
        assertEquals(View.GONE, point.getVisibility());
    }
}
