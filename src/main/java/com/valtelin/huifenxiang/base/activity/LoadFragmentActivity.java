/*
 * Hosts a single fragment chosen at launch. start packs the fragment class name and an optional
 * argument bundle into the intent, and onCreate instantiates that class and loads it as the root
 * fragment through the SupportActivity delegate.
 */
package com.valtelin.huifenxiang.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.valtelin.huifenxiang.R;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.DelegateHost;
import unnamed.StatusBarUtils;
import unnamed.CommonUtils;

/**
 * Activity中直接加载一个Fragment
 */

public class LoadFragmentActivity extends SupportActivity {

    public static final void start(@NonNull Context context, Class fragmentClass, @Nullable Bundle bundle) {
        Intent intent = new Intent(context, LoadFragmentActivity.class);
        intent.putExtra("fragment_name",fragmentClass.getName());
        intent.putExtra("bundle",bundle);
        // The new-task flag lets a non-activity context, such as the application, start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);
        StatusBarUtils.setTransparentStatusBar(this);
        try {
            Fragment fragment = Fragment.instantiate(this
                    ,getIntent().getStringExtra("fragment_name")
                    ,getIntent().getBundleExtra("bundle"));
            // On recreation the fragment manager restores the existing fragments, so the new
            // instance is loaded only on a fresh start.
            if (savedInstanceState == null) {
                if (fragment instanceof DelegateHost) {
                    loadRootFragment(R.id.fl_container, (DelegateHost) fragment);
                }else {
                    // A fragment that is not a DelegateHost is not added; the user only sees a
                    // toast and an empty container.
                    CommonUtils.showToast(getApplicationContext(), "Fragment must implements ISupportFragment");
                }
            }
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
            // A class name that cannot be instantiated is reported to the crash reporter, and the
            // activity closes.
            CrashReport.postCatchedException(e);
            finish();
        }
    }
}
