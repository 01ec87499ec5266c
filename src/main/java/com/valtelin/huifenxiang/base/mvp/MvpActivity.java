/*
 * Base activity that binds a presenter to this activity as its view: onCreate runs the subclass's
 * initViews, then attaches and starts the presenter, and onDestroy detaches it.
 */
package com.valtelin.huifenxiang.base.mvp;

import android.os.Bundle;

import com.valtelin.huifenxiang.base.activity.BaseActivity;

import unnamed.ActivityView;
import unnamed.BasePresenter;

public abstract class MvpActivity<T extends BasePresenter> extends BaseActivity implements ActivityView {
    protected T presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must assign presenter, or the next line throws.
        initViews();
        presenter.attachView(this);
        presenter.start();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public abstract void initViews();
}
