package com.valtelin.huifenxiang.selection.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.act.ActLinearListView;

import java.util.List;

import unnamed.ActItem;
import unnamed.BaseMvpFragment2;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration;
import unnamed.MarketingPresenter;
import unnamed.MultiTypeAdapter;
import unnamed.SelectionContract;
import unnamed.SelectionItem;

/**
 * Selection list with a header of activities. Items come only through the presenter's loadData.
 */
public class MarketingFragment extends BaseMvpFragment2<MarketingPresenter, SelectionItem> implements SelectionContract.ActivityView {
    private HeaderHolder headerHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-to-refresh is turned off for this list.
        setRefreshEnabled(false);
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        // The cast picks which setOnItemClickListener overload receives null, so taps on items do
        // nothing.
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
        // The scrollable state views are set here, before the adapter is returned.
        getStateLayout().setProgressViewId(R.layout.view_scrollable_progress);
        getStateLayout().setEmptyViewId(R.layout.view_scrollable_empty);
        getStateLayout().setErrorViewId(R.layout.view_scrollable_error);
        getStateLayout().setRetryViewId(R.layout.view_scrollable_retry);
        MultiTypeAdapter adapter = new MultiTypeAdapter(getContext());
        adapter.addHeaderViewCallback(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                headerHolder = new HeaderHolder();
                presenter.loadHeaderData();
                return headerHolder.getView();
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return (new DividerDecoration.Builder(getContext()))
                .setColor(Color.TRANSPARENT)
                .setSize(R.dimen.separation_small)
                .build();
    }

    @Override
    public void onLoadMore() {
        presenter.loadData();
    }

    @Override
    public void showActivities(List<ActItem> acts) {
        // The header is counted only once activities arrive, so it stays hidden until then.
        getRecyclerAdapter().setHeaderCount(1);
        if (headerHolder != null) {
            headerHolder.showActivities(acts);
        }
    }

    class HeaderHolder {
        private ActLinearListView activityList;
        private View mHeaderView;

        HeaderHolder() {
            // Inflating with a null parent drops the layout_ attributes of the root view in the
            // header layout.
            mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_selection_home_header, null);
            activityList = (ActLinearListView) mHeaderView.findViewById(R.id.all_activity);
        }

        public View getView() {
            return mHeaderView;
        }

        void showActivities(List<ActItem> list) {
            activityList.setActivities(list);
        }
    }
}
