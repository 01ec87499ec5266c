/*
 * Shows a refreshable list of cinemas using CinemaListPresenter and CinemaAdapter on top of
 * BaseMvpFragment2, and answers the presenter's address queries. Area, province and city ids are
 * forwarded to the filter provider set by the parent. District, street and isOther come from the
 * host activity when it implements EmptyViewController. It swaps in scrollable progress, empty,
 * error and retry views, wires the reload button, and passes refreshes on to a host implementing
 * CityContract.View2. Tapping a cinema opens MovieCinemaActivity.
 */
package com.valtelin.huifenxiang.product.movie.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.movie.MovieCinemaActivity;

import unnamed.AddressContract3;
import unnamed.AddressIds;
import unnamed.AddressListener;
import unnamed.BaseMvpFragment2;
import unnamed.BaseRecyclerAdapter;
import unnamed.CinemaAdapter;
import unnamed.CinemaInfo;
import unnamed.CinemaListPresenter;
import unnamed.CityContract;
import unnamed.DividerDecoration2;
import unnamed.EmptyViewController;
import unnamed.ViewActionListener;

public class MovieCinemaListFragment extends BaseMvpFragment2<CinemaListPresenter, CinemaInfo>
        implements AddressContract3.AddressItem {

    /**
     * Read without a null check by getAreaId, getProvinceId and getCityId, so setFilterProvider
     * must run before any of them.
     */
    private AddressIds filterProvider;
    /**
     * Set in onActivityCreated only when the host activity implements EmptyViewController.
     * Otherwise it stays null, and the district, street and isOther getters then fall back to null
     * or false.
     */
    private EmptyViewController selectListener;

    @Override
    public String getAreaId() {
        return filterProvider.getAreaId();
    }

    @Override
    public String getProvinceId() {
        return filterProvider.getProvinceId();
    }

    @Override
    public String getCityId() {
        return filterProvider.getCityId();
    }

    @Override
    public String getDistrictId() {
        // The district id is taken from the host's getDate value.
        return selectListener == null ? null : selectListener.getDate();
    }

    @Override
    public String getStreetId() {
        return selectListener == null ? null : selectListener.getMessage();
    }

    @Override
    public boolean isOther() {
        return selectListener == null ? false : selectListener.isOther();
    }

    @Override
    public void initPresenter() {
        presenter = new CinemaListPresenter();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CinemaAdapter(activity);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // Scrollable variants of each state view are registered right after the base list is set up.
        getSmartRecyclerView().setProgressViewId(R.layout.view_scrollable_progress);
        getSmartRecyclerView().setEmptyViewId(R.layout.view_scrollable_empty);
        getSmartRecyclerView().setErrorViewId(R.layout.view_scrollable_error);
        getSmartRecyclerView().setRetryViewId(R.layout.view_scrollable_retry);
        // These callbacks run when the matching state view is inflated; only the error and empty
        // callbacks act.
        getSmartRecyclerView().setOnInflateListener(new ViewActionListener() {
            @Override
            public void onViewSelected(View progressView) {

            }

            @Override
            public void onViewTapped(View errorView) {
                // The error layout must contain tv_reload. A tap first shows the progress view,
                // then reloads through onRefresh, which also notifies the host activity.
                errorView.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MovieCinemaListFragment.this.getSmartRecyclerView().showProgress();
                        MovieCinemaListFragment.this.onRefresh();
                    }
                });
            }

            @Override
            public void onViewChanged(View emptyView) {
                // Only an empty view whose root is a NestedScrollView gets the search icon and
                // cinema-specific text.
                if (emptyView instanceof NestedScrollView) {
                    ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty);
                    emptyIcon.setImageResource(R.drawable.ic_null_search);
                    TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
                    emptyText.setText(R.string.empty_cinema);
                }
                // The host receives the empty view too, whatever its type.
                if (selectListener != null) {
                    selectListener.setEmptyView(emptyView);
                }
            }

            @Override
            public void onViewPressed(View retryView) {
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is checked here, once the activity exists. Before this runs, selectListener is
        // null.
        if (activity instanceof EmptyViewController) {
            this.selectListener = (EmptyViewController) activity;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The host activity refreshes alongside the list when it implements CityContract.View2.
        if (activity instanceof CityContract.View2) {
            ((CityContract.View2) activity).onRefresh();
        }
    }

    @Override
    public void select(AddressListener cinemaListBean) {
        if (this.selectListener != null) {
            // Passes the chosen item to the host together with the current area and province ids
            // from the filter provider.
            this.selectListener.bind(cinemaListBean, this.getAreaId(), this.getProvinceId());
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration2.Builder(activity)
                .setDivider(getResources().getDrawable(R.drawable.ic_lr_15_white_divider))
                .setDividerHeight(1)
                .build();
    }

    public void setFilterProvider(AddressIds filterProvider) {
        this.filterProvider = filterProvider;
    }

    public void refreshData() {
        // Old rows are cleared before the presenter reloads, so cinemas from the previous filter
        // do not stay on screen. An empty adapter is left alone.
        if (getAdapter().getCount() > 0) {
            getAdapter().clear();
        }
        presenter.refreshView();
    }

    @Override
    public void onItemClick(int position, CinemaInfo bean) {
        super.onItemClick(position, bean);
        // Passes the cinema id, then the street id, then the district id; either of the last two
        // is null when no EmptyViewController host is attached.
        MovieCinemaActivity.startWithFilm(activity, bean.getCinemaId(), getStreetId(), getDistrictId());
    }
}
