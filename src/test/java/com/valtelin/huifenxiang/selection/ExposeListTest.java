package com.valtelin.huifenxiang.selection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.selection.expose.ExposeListFragment;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import unnamed.ExposeLibFragment;
import unnamed.JumpRouter;

@RunWith(RobolectricTestRunner.class)
public class ExposeListTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** The expose function opens the expose library: the list in its default order; a sort reloads it (dropping the old order's late answer); a row opens its detail. */
    @Test
    public void exposeLibraryListsAndSorts() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // handleJump starts an activity on caller instead of returning one, so the intent is read
        // back from the shadow and built here.
        JumpRouter.handleJump(caller, 3, 12, 0, "", "惠荐", "");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        LoadFragmentActivity page = Robolectric.buildActivity(LoadFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExposeLibFragment lib = page.findFragment(ExposeLibFragment.class);
        // The list sits in the library fragment's child manager, not the activity's, so it is
        // looked up there by its container id.
        ExposeListFragment list = (ExposeListFragment) lib.getChildFragmentManager().findFragmentById(R.id.fg_expose_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("戴森吹风机 HD08", list.getAdapter().getItem(0).getName());

        list.onSortChanged("3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小米空气净化器4", list.getAdapter().getItem(0).getName());

        // a refresh in the default order still on its way when the order changes: its answer is dropped
        TestScheduler late = new TestScheduler();
        list.onSortChanged("0");
        shadowOf(Looper.getMainLooper()).idle();
        // Replaces the rule's inline io hook, so the refresh's request waits on late instead of
        // being answered at once.
        RxJavaHooks.setOnIOScheduler(s -> late);
        list.onRefresh();
        // Restored before the next sort, so that sort is answered inline and lands first.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        list.onSortChanged("3");
        shadowOf(Looper.getMainLooper()).idle();
        // Only now does the default-order answer arrive; the check below fails if the list applies
        // it over the newer order.
        late.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小米空气净化器4", list.getAdapter().getItem(0).getName());

        list.onItemClick(0, list.getAdapter().getItem(0));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals("com.valtelin.huifenxiang.selection.expose.ExposeDetailActivity", detail.getComponent().getClassName());
        // The row's id travels as an int extra; 0 here would mean the extra was missing.
        assertEquals(1002, detail.getIntExtra("selectionId", 0));
    }
}
