/*
 * Opens CategoryFragment inside LoadFragmentActivity and reads its two child fragments: the
 * first-level list from the server and the second-level adapter's flattened rows. rows renders
 * each row as its type, plus the name for type 0 or the first column's title for types 1 and 2, so
 * a whole adapter compares as one string. Clicking the second first-level entry must replace the
 * rows with that category's rows.
 */
package com.valtelin.huifenxiang.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.CategoryFirst;
import unnamed.CategoryItem;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** First level from the server; the first one's second level flattened into rows; a click loads another's. */
    @Test
    public void showsBothLevelsAndFollowsTheFirstLevelClick() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // null passes no arguments to the fragment.
        LoadFragmentActivity.start(caller, CategoryFragment.class, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        FragmentActivity host = Robolectric.buildActivity(LoadFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page and its two children are found by their container ids, so these lookups depend
        // on the layouts keeping those ids.
        CategoryFragment page = (CategoryFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        CategoryFirstFragment first = (CategoryFirstFragment) page.getChildFragmentManager().findFragmentById(R.id.fragment_first);
        CategorySecondFragment second = (CategorySecondFragment) page.getChildFragmentManager().findFragmentById(R.id.fragment_second);
        List<CategoryFirst> firsts = first.getAdapter().getData();
        assertEquals("美食", firsts.get(0).getClsname());
        assertEquals("休闲娱乐", firsts.get(1).getClsname());
        // 火锅: title + 3 + 1 columns; divider; 西餐: title, divider + big picture 牛排, divider + 意面; 自助餐, 甜点饮品: titles
        assertEquals("[0 火锅, 1 川味火锅, 1 自助火锅, 3, 0 西餐, 3, 2 牛排, 3, 1 意面, 3, 0 自助餐, 3, 0 甜点饮品]",
                rows(second.getAdapter()));
        // Position 1 is the second first-level entry, 休闲娱乐.
        page.onItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the new category's rows remain; none of 美食's rows carry over.
        assertEquals("[0 KTV, 1 量贩KTV, 3, 0 电影, 1 IMAX]", rows(second.getAdapter()));
    }

    /**
     * Example: a type 0 row named 火锅 renders as "0 火锅", a type 1 row whose first column is 川味火锅 as
     * "1 川味火锅", and a type 3 row as just "3".
     */
    private static String rows(BaseRecyclerAdapter<?> adapter) {
        StringBuilder out = new StringBuilder("[");
        for (Object o : adapter.getData()) {
            CategoryItem row = (CategoryItem) o;
            // The length is 1 only right after the opening bracket, so no comma comes before the
            // first row.
            out.append(out.length() > 1 ? ", " : "").append(row.getType());
            if (row.getType() == 0) out.append(' ').append(row.getName());
            // Assumes rows of types 1 and 2 have at least one column.
            if (row.getType() == 1 || row.getType() == 2) out.append(' ').append(row.getColumns().get(0).getTitle());
        }
        return out.append(']').toString();
    }
}
