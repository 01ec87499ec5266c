/*
 * Shows SkipHopItem results as a two-column grid inside the shared MVP list fragment, pairing
 * SkipHopListPresenter for loading with SkipHopListAdapter for rows. Overridden hooks supply the
 * presenter, adapter, a two-span GridLayoutManager and a matching spacing decoration. Tapping an
 * item opens its link URL and title in a WebPageFragment. reload empties the list and then asks
 * the presenter to load again.
 */
package com.valtelin.huifenxiang.selection.skiphop;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseMvpFragment2;
import unnamed.CategorySelectionListener;
import unnamed.CommonUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.ListContract2;
import unnamed.SkipHopItem;
import unnamed.SkipHopListPresenter;
import unnamed.WebPageFragment;

public class SkipHopListFragment extends BaseMvpFragment2<SkipHopListPresenter, SkipHopItem>
        implements ListContract2.Listener {
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        showEmptyWithIcon(0, R.string.empty_default);

        // Only the top padding changes, to 10dp; the left, right and bottom keep their current
        // values.
        getRecyclerView().setPadding(getRecyclerView().getPaddingLeft(), CommonUtils.dpToPx(mContext, 10), getRecyclerView().getPaddingRight(), getRecyclerView().getPaddingBottom());
        getRecyclerView().setBackgroundResource(R.color.default_content_bg_color);
    }

    public void reload() {
        clearData();
        // clearData runs first, so the old items are gone before the presenter loads.
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new SkipHopListPresenter();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new SkipHopListAdapter(mContext);
    }

    @Override
    public void onItemClick(int position, SkipHopItem item) {
        super.onItemClick(position, item);
        ((SupportActivity) mContext).startFragment(WebPageFragment.newInstance(item.getLinkUrl(), item.getLinkTitle()));
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The span count 2 must match createLayoutManager. Both spacings convert 15dp to pixels,
        // for example 45px at density 3.0, and the int cast truncates any fraction.
        return new GridSpacingItemDecoration(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()),
                true, getResources().getColor(R.color.default_bg_color));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    public void setView(CategorySelectionListener iSkipHopFragment) {
        // presenter is only assigned in initPresenter, so this call needs that hook to have run
        // first.
        presenter.setListener(iSkipHopFragment);
    }
}
