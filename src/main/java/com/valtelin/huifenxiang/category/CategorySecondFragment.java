/*
 * Shows the second-level entries of the chosen first-level category in a pull-to-refresh list on a
 * white background. Refresh gestures are forwarded to a listener supplied by the parent. setData
 * swaps in a new list and jumps back to the top.
 */
package com.valtelin.huifenxiang.category;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.category.adapter.CategorySecondAdapter;

import java.util.List;

import unnamed.BaseFragment2;
import unnamed.BaseRecyclerAdapter;
import unnamed.CategoryContract;
import unnamed.CategoryItem;
import unnamed.SpaceItemDecoration;

public class CategorySecondFragment extends BaseFragment2 {
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        initSwipeRefresh();
        getRootView().setBackgroundColor(Color.WHITE);
        // Item clicks are not routed through the adapter's listener here; the adapter gets the
        // category view in setCategoryView instead.
        getAdapter().setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) null);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new CategorySecondAdapter(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The third argument is 0 dp converted to pixels, which is 0 on any screen.
        return new SpaceItemDecoration(1,
                getResources().getDimensionPixelSize(R.dimen.category_second_fragment_horizontal_divider),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                true);
    }

    @Override
    public void onRefresh() {
        // refreshListener must be set before the first pull, because nothing here checks it for
        // null.
        refreshListener.onRefresh();
    }

    public void setData(List<CategoryItem> beanList) {
        if (getAdapter().getCount() > 0) {
            getAdapter().clear();
        }
        getAdapter().addAll(beanList);
        // Scrolls back to the top so a newly chosen category does not open at the old scroll
        // offset.
        getRecyclerView().getLayoutManager().scrollToPosition(0);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setCategoryView(CategoryContract.View2 view) {
        // Only a CategorySecondAdapter can take the listener; with any other adapter the call is
        // ignored.
        if (getAdapter() != null && getAdapter() instanceof CategorySecondAdapter) {
            ((CategorySecondAdapter) getAdapter()).setListener(view);
        }
    }

}
