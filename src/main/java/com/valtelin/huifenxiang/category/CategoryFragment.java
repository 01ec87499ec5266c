/*
 * Hosts two child fragments side by side, a first-level category column and a second-level content
 * list, and connects both to a CategoryPresenter. Clicks in the first column arrive in
 * onItemClick, which clears the second list and asks the presenter for that category.
 * Pull-to-refresh in the second list repeats the request for the current position. The presenter
 * reports back through showFirstCategories, showSecondCategories and the two error methods, which
 * fill the child fragments and end the loading states.
 */
package com.valtelin.huifenxiang.category;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.BaseMvpFragment3;
import unnamed.BaseRecyclerAdapter;
import unnamed.Callback2;
import unnamed.CategoryContract;
import unnamed.CategoryFirst;
import unnamed.CategoryPresenter;
import unnamed.SearchGroup;

public class CategoryFragment
        extends BaseMvpFragment3<CategoryPresenter>
        implements CategoryContract.View2, BaseRecyclerAdapter.OnItemClickListener {
    private CategoryFirstFragment firstFragment;
    private int mPosition;
    private CategorySecondFragment secondFragment;
    private Callback2 model;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The children are declared in the layout, so they are looked up by id rather than created
        // here.
        firstFragment = (CategoryFirstFragment) getChildFragmentManager().findFragmentById(R.id.fragment_first);
        firstFragment.setOnItemClickListener(this);
        secondFragment = (CategorySecondFragment) getChildFragmentManager().findFragmentById(R.id.fragment_second);
        // Hands this view to the second list's adapter so its items can call back into the
        // contract.
        secondFragment.setCategoryView(this);
        secondFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新拉取当前一级分类下的二级分类
                presenter.selectFirstCategory(mPosition);
            }
        });
        initData();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    public void loadFirstCategories() {
        showLoading();
        presenter.loadFirstCategories();
    }

    @Override
    protected void onRetry() {
        // A retry after an error reloads the first level without showing the loading view again.
        presenter.loadFirstCategories();
    }

    @Override
    public void showFirstError(String errorMessage) {
        hideLoading();
        showError(errorMessage);
    }

    @Override
    public void showFirstCategories(List<CategoryFirst> categoryFirstList) {
        //显示一级分类
        if (categoryFirstList == null || categoryFirstList.size() == 0) {
            // An empty or missing result leaves the current first-level list untouched.
            return;
        }

        if (firstFragment != null) {
            firstFragment.setData(categoryFirstList);
        }
    }

    @Override
    public void showSecondError(String errorMessage) {
        // The content view replaces the loading or error state only when the page has no data yet;
        // the second list's refresh spinner is stopped either way.
        if (!hasData()) {
            showContent();
        }
        if (secondFragment != null) {
            secondFragment.stopRefresh();
        }
    }

    @Override
    public void showSecondCategories(SearchGroup categorySecondList) {
        //显示二级分类
        if (secondFragment != null) {
            if (!hasData()) {
                showContent();
            }
            // A missing group or a missing result list is shown as the empty state of the second
            // list.
            if (categorySecondList == null || categorySecondList.getResultlist() == null) {
                secondFragment.showEmpty();
            } else {
                secondFragment.setData(categorySecondList.getResultlist());
            }
        }
    }

    @Override
    public void createPresenter() {
        presenter = new CategoryPresenter();
    }

    @Override
    public void onItemClick(int position) {
        // mPosition starts at 0, the same as the first column's initial selection, so picking the
        // current entry again does not refetch.
        if (mPosition != position) {
            mPosition = position;
            if (secondFragment != null) {
                // reset content
                secondFragment.clearData();
            }
            presenter.selectFirstCategory(position);
        }
    }

    public void setCategoryModel(Callback2 iCategory) {
        this.model = iCategory;
    }

    /**
     * Returns whatever setCategoryModel last stored, or null if it was never called.
     */
    @Override
    public Callback2 getModel() {
        return model;
    }
}
