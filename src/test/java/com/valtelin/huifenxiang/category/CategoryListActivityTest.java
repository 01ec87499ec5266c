/*
 * Opens CategoryListActivity through JumpRouter with the app's city set to 330100, over the
 * server's products plus rows written by addProducts. The first test checks the title, the single
 * listed product and that an item opens its detail screen. The second checks paging in tens with
 * one failed page asked for again, then an empty category and its no-data-in-city message.
 */
package com.valtelin.huifenxiang.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Fail;
import unnamed.JumpRouter;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Writes count rows in one category and city; for example, count 11 gives ids 700 to 710 and
     * prices 10 to 20.
     */
    private void addProducts(int count, String clsid, String city) {
        for (int i = 0; i < count; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("productid", String.valueOf(700 + i));
            p.addProperty("name", "套餐" + i);
            p.addProperty("clsid", clsid);
            p.addProperty("cityid", city);
            p.addProperty("price", 10 + i);
            server.store().table("products").add(p);
        }
    }

    private CategoryListActivity open(int clsid, String name) {
        // Set before opening, since the list is expected to show only this city's products.
        App.setCityId("330100");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // These arguments make handleJump start CategoryListActivity, as the intent read next
        // shows; name becomes the screen's title.
        JumpRouter.handleJump(caller, 2, clsid, 0, "", name, "");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** A category ad's jump opens its product list: the city's products of the category and its subcategories. */
    @Test
    public void categoryJumpListsTheCitysProducts() {
        // Added in another city, so it must not appear; the one item expected comes from the
        // server's own data.
        addProducts(1, "11", "310100");
        CategoryListActivity list = open(1, "美食");
        assertEquals("美食", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("双人火锅套餐", list.getAdapter().getItem(0).getTitle());

        // Tapping the first item must start the interest detail screen.
        list.onItemClick(0, list.getAdapter().getItem(0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith("InterestDetailActivity"));
    }

    /** Pages: the next page is appended; a failed one is asked for again; an empty category says so. */
    @Test
    public void pagingAndEmptyCategory() {
        // Eleven rows, so the first page of ten leaves more for the next one.
        addProducts(11, "11", "330100");
        CategoryListActivity list = open(11, "火锅");
        assertEquals(10, list.getAdapter().getCount());

        // The next request of type cp fails with code 1; the list must still ask for the same page
        // again.
        server.store().failType("cp", new Fail(1, "服务器繁忙"));
        list.onLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        // null clears the failure, so the retry succeeds.
        server.store().failType("cp", null);
        list.onLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        // 12 after the retry shows the second page, missed once, was appended; had the page number
        // moved past it, it would never be asked for again.
        assertEquals(12, list.getAdapter().getCount());

        CategoryListActivity empty = open(21, "KTV");
        // With this row gone, refreshing the KTV list must find nothing for the city and show the
        // no-data-in-city text.
        server.store().table("products").remove(1);
        empty.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, empty.getAdapter().getCount());
        assertEquals(empty.getString(R.string.no_data_in_city),
                ((TextView) empty.findViewById(R.id.tv_empty)).getText().toString());
    }
}
