/*
 * Base activity that records its runtime class name on create, tunes the status bar, binds
 * annotated views after each setContentView(int), reports page and activity events to PageTracker
 * on resume and pause, and keeps one lazily created loading dialog behind showLoading,
 * setRefreshing and hideLoading.
 */
package com.valtelin.huifenxiang.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoadingDialogFragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valtelin.huifenxiang.App;

import unnamed.PageTracker;
import unnamed.StatusBarUtils;
import unnamed.CommonUtils;

/**
 * a base activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    private LoadingDialogFragment mLoadingDialog;
    private String mClassName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime class name, so each subclass reports to PageTracker under its own name.
        mClassName = getClass().getName();
        initStatusBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after inflation lets @BindView fields find their views; subclasses extend it by
        // overriding bindViews.
        bindViews();
    }

    protected void bindViews() {
        ButterKnife.bind(this);
    }

    protected void initStatusBar() {
        // Requires API level 23 or higher, and only applies when App.isMIUI() is true.
        if (App.isMIUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setLightStatusBar(getWindow(), true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackResume();
    }

    protected void trackResume() {
        PageTracker.onPageStart(mClassName);
        PageTracker.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        trackPause();
    }

    protected void trackPause() {
        PageTracker.onPageEnd(mClassName);
        PageTracker.onActivityPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showLoading() {
        setRefreshing(true);
    }

    public void setRefreshing(boolean cancel) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialogFragment();
        }
        try {
            // The dialog is created once and reused. A show is skipped while isShownByMe() reports
            // true, and the argument only sets whether the user may cancel it.
            if (!mLoadingDialog.isShownByMe()) {
                mLoadingDialog.setCancelable(cancel);
                mLoadingDialog.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            // Errors such as a fragment transaction after the state is saved are printed and
            // swallowed.
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShownByMe()) {
                mLoadingDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showError(String errorMsg) {
        CommonUtils.showToast(getApplicationContext(), errorMsg);
    }
}
