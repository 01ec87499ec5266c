/*
 * Checks the membership card screen against the signed-in session's cards in the rule's store. It
 * seeds one card and opens the screen from a caller so its real intent is used. It then redeems a
 * wrong code and a right one through the add dialog, opens the first card's detail and its
 * merchant page. The screen is built visible, because the find and text helpers only see views
 * that report isShown. Each click drains the main looper, so every later check reads the screen
 * after the click's posted work has run.
 */
package com.valtelin.huifenxiang.user.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import unnamed.BaseRecyclerAdapter;

/**
 * My membership cards: an expired card under its title row; a wrong redeem code refused, a right one adds its
 * card; a card's detail and its merchant's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMembershipCardActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void addsCardByCodeAndOpensItsMerchant() {
        RxJavaHooks.setOnComputationScheduler(s -> new TestScheduler()); // the redeem call's timeout
        String token = server.signIn("13800000001", "");
        // Copies the OLD2025 code's record from the membershipcodes table into this session's
        // cards list, so the screen opens with one card already owned; deepCopy keeps the card a
        // separate JSON tree from the code table's row.
        server.store().session(token).list("cards").add(server.store().find("membershipcodes", "redeemcode", "OLD2025").deepCopy());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyMembershipCardActivity.show(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // visible() attaches the window, without which isShown stays false and find and text would
        // match nothing.
        MyMembershipCardActivity activity = Robolectric.buildActivity(MyMembershipCardActivity.class, intent).setup().visible().get();
        idle();
        View decor = activity.getWindow().getDecorView();
        assertEquals(2, ((BaseRecyclerAdapter) findList(decor).getAdapter()).getCount()); // the expired title + card

        // Matched on the whole label text, not a part of it.
        click(find(decor, "添加会员卡", TextView.class));
        // With no text given, this is the first shown EditText in the decor tree, searched
        // depth-first in child order.
        EditText code = find(decor, null, EditText.class);
        code.setText("NOPE");
        click(activity.findViewById(R.id.tv_add_card));
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        code.setText("VIP2027");
        click(activity.findViewById(R.id.tv_add_card));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        RecyclerView list = findList(decor);
        // The redeemed card raises the count from 2 rows to 3.
        assertEquals(3, ((BaseRecyclerAdapter) list.getAdapter()).getCount());
        // The list is measured and laid out by hand so the layout manager has child views to
        // return from findViewByPosition; a measure spec of 0 means UNSPECIFIED with size 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.getLayoutManager().findViewByPosition(0));
        // All visible text of the window joined in one string, so a label can be found wherever
        // the detail puts it.
        String shown = text(decor);
        assertTrue(shown, shown.contains("西湖茶餐厅") && shown.contains("全单9折"));

        // The merchant page is checked by searching the whole visible tree for its offer text.
        click(activity.findViewById(R.id.btn_to_use));
        assertTrue(text(decor).contains("会员双人下午茶"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draining after each click lets posted work, such as the redeem response, reach the screen
     * before the next step reads it.
     */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static RecyclerView findList(View v) {
        return find(v, null, RecyclerView.class);
    }

    /** The first shown view of that type (with that text, when given). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, String withText, Class<T> type) {
        // A match needs the right type and isShown, which is false when the view or any ancestor
        // is not VISIBLE or the view is not attached; the cast to TextView is only reached when
        // withText is given, so text is only passed for TextView types.
        if (type.isInstance(v) && v.isShown()
                && (withText == null || withText.equals(((TextView) v).getText().toString()))) return (T) v;
        // Depth-first in child index order; the first match is returned and null if none is found.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), withText, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View v) {
        // Each shown TextView adds its text and a | separator, a hidden one adds nothing; for
        // example two shown labels A and B under one group give A|B|.
        if (v instanceof TextView) return v.isShown() ? ((TextView) v).getText() + "|" : "";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
