/*
 * Signs in, copies two membership codes from the stub store into the session's cards, and opens
 * the membership screen, which must list only the merchant of the card still in force. Tapping
 * that merchant shows its goods. Tapping the first good starts the SKU detail with the membership
 * function type, and that detail is built and checked for name and price. A second test opens the
 * screen logged out and expects the login screen. Helpers find the first shown list and collect
 * the text of shown views only.
 */
package com.valtelin.huifenxiang.product.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.product.sku.SkuDetailActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BaseRecyclerAdapter;
import unnamed.ModuleType;

/** The membership screen: the merchants of the user's cards in force; a merchant's page lists its goods; a good's detail. */
@RunWith(RobolectricTestRunner.class)
public class MembershipActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void listsCardMerchantsAndOpensOne() {
        String token = server.signIn("13800000001", "");
        for (String code : new String[]{"VIP2027", "OLD2025"}) {
            // deepCopy gives the session its own copy of the code record, so changes to one
            // JsonObject do not reach the other.
            server.store().session(token).list("cards").add(server.store().find("membershipcodes", "redeemcode", code).deepCopy());
        }
        MembershipActivity activity = Robolectric.buildActivity(MembershipActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // At this point the first shown list is the merchant list.
        RecyclerView list = findList(activity.getWindow().getDecorView());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, ((BaseRecyclerAdapter) list.getAdapter()).getCount()); // the expired card's merchant is left out
        list.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String shown = text(activity.getWindow().getDecorView());
        // After the tap, the shown text must hold the merchant's name, its good and the good's
        // price with the yuan sign.
        assertTrue(shown, shown.contains("西湖茶餐厅") && shown.contains("会员双人下午茶") && shown.contains("¥128.00"));

        // Searched again because after the tap the first shown list is the goods list, whose first
        // row is tapped next.
        RecyclerView goods = findList(activity.getWindow().getDecorView());
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        goods.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // -1 is the default for a missing extra, so a missing functype fails this check.
        assertEquals(ModuleType.MEMBERSHIP.ordinal(), detail.getIntExtra("functype", -1));
        SkuDetailActivity sku = Robolectric.buildActivity(SkuDetailActivity.class, detail).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        shown = text(sku.getWindow().getDecorView());
        // The detail's price text is asserted as 68.00, a different figure from the 128.00 on the
        // merchant page.
        assertTrue(shown, shown.contains("会员双人下午茶") && shown.contains("68.00"));
    }

    @Test
    public void loggedOutAsksLogin() {
        MembershipActivity activity = Robolectric.buildActivity(MembershipActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static RecyclerView findList(View v) {
        // Returns the first shown RecyclerView in depth-first order, or null. Skipping hidden
        // lists is what lets the same helper move from the merchant list to the goods list.
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View v) {
        // Hidden TextViews add nothing here, so text left in the tree but not shown cannot satisfy
        // a check.
        if (v instanceof TextView) return v.isShown() ? ((TextView) v).getText() + "|" : "";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
