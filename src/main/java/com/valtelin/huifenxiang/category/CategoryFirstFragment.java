/*
 * Shows the first-level category list as a vertical column and keeps one entry marked as selected.
 * On a click it restyles the old and new rows directly, updates the selected flag in the adapter
 * data, and scrolls so the chosen row lands near the middle. It then passes the position on to the
 * listener set by the parent. setData replaces the whole list.
 */
package com.valtelin.huifenxiang.category;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.category.adapter.CategoryFirstAdapter;
import com.valtelin.huifenxiang.common.ui.widget.TopSpeedLayoutManager;

import java.util.List;

import unnamed.BaseFragment2;
import unnamed.BaseRecyclerAdapter;
import unnamed.CategoryFirst;

public class CategoryFirstFragment extends BaseFragment2<CategoryFirst> {
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;
    /**
     * Position of the highlighted entry; it starts at 0, so the first entry counts as selected
     * before any click.
     */
    private int selectedPosition;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        getRecyclerView().setBackgroundColor(getResources().getColor(R.color.bg_category_un_selected));
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new CategoryFirstAdapter(mContext);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new TopSpeedLayoutManager(getContext(), 0.5f);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(int position, CategoryFirst data) {
        // Clicking the entry that is already selected does nothing, so the listener is not called
        // again.
        if (selectedPosition != position) {
            List<CategoryFirst> mDatas = getAdapter().getData();
            CategoryFirstAdapter.CategoryHolder mCurrHolder = (CategoryFirstAdapter.CategoryHolder)
                    getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
            // A holder exists only while the old row is laid out; otherwise the adapter is told to
            // rebind it later from its data flag.
            if (mCurrHolder != null) {
                mCurrHolder.mTvName.setSelected(false);
                mCurrHolder.mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mCurrHolder.mSelectLine.setVisibility(View.GONE);
            } else {
                getAdapter().notifyItemChanged(selectedPosition);
            }

            // The data flags are updated as well, so rows rebound after scrolling show the right
            // state.
            mDatas.get(selectedPosition).setSelected(false);
            selectedPosition = position;
            mDatas.get(selectedPosition).setSelected(true);

            CategoryFirstAdapter.CategoryHolder mHolder = (CategoryFirstAdapter.CategoryHolder)
                    getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
            mHolder.mTvName.setSelected(true);
            mHolder.mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mHolder.mSelectLine.setVisibility(View.VISIBLE);

            int firstItem = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
            int lastItem = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();
            // Half the number of visible rows, used as an offset and not as an absolute position.
            // Example: with rows 3 to 11 visible this is 4, so a click on 9 scrolls to 5, and a
            // click on 2 gives -2, which is clamped to 0.
            int centerItem = (lastItem - firstItem) / 2;
            int moveStep = position - centerItem;
            getRecyclerView().smoothScrollToPosition(moveStep < 0 ? 0 : moveStep);

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        }
    }

    public void setData(List<CategoryFirst> beanList) {
        // Clearing first makes the new list replace the old one rather than append to it.
        if (getAdapter().getCount() > 0) {
            getAdapter().clear();
        }
        getAdapter().addAll(beanList);
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
