/*
 * List activity base whose presenter feeds a search-result view: onCreate builds and attaches the
 * presenter, then runs the empty-state, data, view and initial-request hooks before starting it,
 * while refresh and load-more gestures go to the presenter.
 */
package com.valtelin.huifenxiang.base.mvp;

import android.os.Bundle;

import com.valtelin.huifenxiang.base.activity.BaseListActivity;

import unnamed.ListPresenter;
import unnamed.SearchResultView;

public abstract class MvpListActivity<T extends ListPresenter,I> extends BaseListActivity<I> implements SearchResultView {
    protected T presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter must set presenter, since the next line dereferences it.
        createPresenter();
        presenter.attachView(this);
        showEmptyState();
        initData();
        initView();
        onRequestInit();
        presenter.start();
    }
    protected void initData(){}

    /** The views beyond the list, set up once the data is there (before the first load). */
    protected void initView(){}

    public void showEmptyState() {
    }

    public abstract void createPresenter();

    @Override public void onRefresh() {
       presenter.refreshView();
    }

    @Override public void onLoadMore() {
        presenter.loadData();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
