/*
 * Opens CountryCodePickerActivity from a caller with request code 7 and types pinyin initials into
 * its search box. After waiting past the filter's delay, it picks the only match and checks that
 * the result carries that country's name and dialling code with RESULT_OK.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.Country;

@RunWith(RobolectricTestRunner.class)
public class CountryCodePickerActivityTest {

    /** The list is filtered by pinyin initials after a pause; picking one returns its code. */
    @Test
    public void filterAndPick() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CountryCodePickerActivity.start(caller, 7);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CountryCodePickerActivity picker = Robolectric.buildActivity(CountryCodePickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        picker.mEtCountrySearch.setText("mg");
        // 350 ms of looper time passes the pause before filtering. Reading sooner would see the
        // unfiltered list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        RecyclerView list = picker.mDefaultSmartRecyclerView.getRecyclerView();
        // mg narrows the list to a single country, 美国.
        assertEquals(1, list.getAdapter().getItemCount());
        // onItemClick is called directly with position 0, the only row left.
        picker.onItemClick(0);
        Country picked = shadowOf(picker).getResultIntent().getParcelableExtra("code_bean");
        assertEquals("美国", picked.countryname);
        assertEquals("+1", picked.code);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }
}
