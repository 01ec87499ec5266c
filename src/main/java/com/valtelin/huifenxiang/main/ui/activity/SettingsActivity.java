/*
 * Opens SettingsFragment inside the shared single-fragment layout. show() is the entry point, and
 * onCreate attaches the fragment only when none is already present.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

import unnamed.SettingsFragment;

/**
 * 设置: hosts SettingsFragment (feedback, privacy policy, version).
 */
public class SettingsActivity extends SupportActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_fragment);
        // The fragment is loaded only when findFragment returns null, so a recreated activity
        // whose fragment was restored does not get a second SettingsFragment on top of it.
        if (findFragment(SettingsFragment.class) == null) {
            loadRootFragment(R.id.fl_main_root, new SettingsFragment());
        }
    }
}
