/*
 * Pages a selection list under a home header through a presenter. Load more calls
 * presenter.loadData; pull to refresh is turned off. The adapter builds the header view lazily,
 * and that same step asks the presenter for header data, which comes back through showAds. Banner
 * auto-scroll follows the fragment lifecycle, starting on resume and stopping on pause.
 */
package com.valtelin.huifenxiang.selection.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.HomeHeaderView;

import unnamed.BaseMvpFragment2;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration;
import unnamed.HomeContent;
import unnamed.MarketingPresenter;
import unnamed.MultiTypeAdapter;
import unnamed.SelectionContract;
import unnamed.SelectionItem;

/**
 * Selection list with the home header (banner, function grid, hot films, activities). Items come
 * only through the presenter's loadData.
 */
public class MarketingFragment extends BaseMvpFragment2<MarketingPresenter, SelectionItem> implements SelectionContract.ActivityView {
    /**
     * Null until the adapter creates the header view; onResume, onPause and showAds all check for
     * that.
     */
    private HeaderHolder headerHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before setupViews builds the list.
        setRefreshEnabled(false);
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        // Removes the item click listener; the cast picks one setOnItemClickListener overload for
        // the null argument.
        getRecyclerAdapter().setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) null);
        setupRecyclerView();
        setupListeners();
    }

    @Override
    public void initPresenter() {
        presenter = MarketingPresenter.newInstance();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Replaces the state views with scrollable layouts before the adapter exists.
        getStateLayout().setProgressViewId(R.layout.view_scrollable_progress);
        getStateLayout().setEmptyViewId(R.layout.view_scrollable_empty);
        getStateLayout().setErrorViewId(R.layout.view_scrollable_error);
        getStateLayout().setRetryViewId(R.layout.view_scrollable_retry);
        MultiTypeAdapter adapter = new MultiTypeAdapter(getContext());
        adapter.addHeaderViewCallback(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Each header creation makes a new holder and asks for header data again, so
                // showAds may arrive before or after the view exists.
                headerHolder = new HeaderHolder();
                presenter.loadHeaderData();
                return headerHolder.getView();
            }

            // Left empty: header content changes only through showAds.
            @Override
            public void onBindView(View headerView) {

            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // A transparent divider of separation_small gives plain spacing between items.
        return (new DividerDecoration.Builder(getContext()))
                .setColor(Color.TRANSPARENT)
                .setSize(R.dimen.separation_small)
                .build();
    }

    @Override
    public void onLoadMore() {
        // The fragment keeps no page count; each load more simply calls the presenter.
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerHolder != null) {
            // Restarts auto-scroll with 4 * 1000 = 4000 each resume; onPause stops it, so the
            // banner never scrolls while the fragment is paused.
            headerHolder.mHeaderView.startAutoScroll(4 * 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerHolder != null) {
            headerHolder.mHeaderView.stopAutoScroll();
        }
    }

    @Override
    public void showAds(HomeContent ads) {
        // The header is counted only once the ads arrive, so it stays hidden until then.
        getRecyclerAdapter().setHeaderCount(1);
        // The header count is set even when the view is not built yet; the ads then reach the view
        // only if it exists.
        if (headerHolder != null) {
            headerHolder.mHeaderView.setAds(ads);
        }
    }

    /**
     * Inner class, so it can reach getActivity of the fragment.
     */
    class HeaderHolder {
        private HomeHeaderView mHeaderView;

        HeaderHolder() {
            // The home header (banner, function grid, hot films, activities) opens screens from
            // its context, which must be the activity.
            mHeaderView = new HomeHeaderView(getActivity());
        }

        public View getView() {
            return mHeaderView;
        }
    }
}
