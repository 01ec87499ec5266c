/*
 * Toolbar activity base that creates and attaches its presenter in onCreate but starts it only
 * when a layout is set by resource id, and detaches it on destroy.
 */
package com.valtelin.huifenxiang.base.mvp;

import android.os.Bundle;

import com.valtelin.huifenxiang.base.activity.ToolBarActivity;

import unnamed.ActivityView;
import unnamed.BasePresenter;

public abstract class MvpToolBarActivity<T extends BasePresenter> extends ToolBarActivity implements ActivityView {
    protected T presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
        presenter.attachView(this);
    }

    @Override public void setContentView(int layoutResID) {
        // Starts the presenter on every call, so subclasses must call this after super.onCreate,
        // when presenter exists.
        super.setContentView(layoutResID);
        presenter.start();
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public abstract void createPresenter();
}
