/*
 * Lists price-comparison search results for a keyword, with a sort bar above the list and a filter
 * popup. onCreate fills the shared searchParams from the arguments, and initView builds the sort
 * bar and filter popup and triggers the first load through applySort. Sorting, filtering and
 * pull-to-refresh all go through onRefresh, which restarts at page 1 and replaces the items.
 * onLoadMore advances the shared page counter and appends. Tapping an item opens
 * ParityDetailActivity with that item's id.
 */
package com.valtelin.huifenxiang.selection.parity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.SortFilterBar;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ClickBinder;
import unnamed.Dispatcher;
import unnamed.FilterPopupWindow;
import unnamed.ItemBean;
import unnamed.ModuleType;
import unnamed.ParityListAdapter;
import unnamed.ParityRepository;
import unnamed.ResultObserver;
import unnamed.SearchableListFragment;
import unnamed.SearchBody;
import unnamed.SelectedHolder;
import unnamed.SortType;
import unnamed.StatusBarUtils;

public class ParityListFragment extends SearchableListFragment<ItemBean> implements SortFilterBar.OnSortChangedListener {

    private Dispatcher dataSource;
    private FilterPopupWindow sortPopup;

    /**
     * onCreate reads the keyword from the arguments, so the fragment must be built here; without
     * arguments getArguments() is null and onCreate throws.
     */
    public static ParityListFragment newInstance(String keyword) {
        ParityListFragment fragment = new ParityListFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository and searchParams are set up in onCreate, before initView, whose applySort
        // call already uses both.
        dataSource = new ParityRepository();
        searchParams = new SearchBody();
        searchParams.setModuleType(ModuleType.SELECTION.stringValue());
        searchParams.setSourceType(SortType.PARITY.stringValue());
        searchParams.setKeyword(getArguments().getString("keyword"));
    }
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        SortFilterBar sortFilterView =new SortFilterBar(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.default_line_height_smallest));
        sortFilterView.setLayoutParams(layoutParams);
        sortFilterView.setBackgroundResource(R.drawable.bg_white_with_bottom_line);
        // The first item's code "0" is the same sort that initView applies at the end of setup.
        sortFilterView.addSortItem(new SortFilterBar.SortItem("综合","0",true));
        sortFilterView.addSortItem(new SortFilterBar.SortItem("销量","6"));
        sortFilterView.addSortItem(new SortFilterBar.SortItem("价格","5",true,"2"));
        sortFilterView.setOnSortChangedListener(this);
        ((ViewGroup)getRootView()).addView(sortFilterView,0);
        int pixel = (int) getResources().getDimension(R.dimen.separation_small);
        // The top padding with clipToPadding off leaves a gap above the first item that scrolls
        // away with the content.
        getRecyclerView().setPadding(0, pixel, 0, 0);
        getRecyclerView().setClipToPadding(false);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The top margin uses the same dimension as the sort bar's height, so the list starts just
        // below the bar.
        layoutParams2.setMargins(0, (int) getResources().getDimension(R.dimen.default_line_height_smallest), 0, 0);
        getSmartRecyclerView().setLayoutParams(layoutParams2);
        initSwipeRefresh();
        setupRecyclerView();
        // This starts the first load: the sort is stored, old data is cleared and page 1 is
        // requested.
        applySort("0");
        sortPopup = new FilterPopupWindow(getContext(), searchParams.getKeyword(),
                new FilterPopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm(SelectedHolder selectedHolder) {
                        // Confirming a filter stores the selection, shows the refresh indicator,
                        // reloads from page 1 and scrolls back to the top.
                        searchParams.setSelectedHolder(selectedHolder);
                        getSmartRecyclerView().setRefreshing(true);
                        onRefresh();
                        getSmartRecyclerView().scrollToPosition(0);
                    }

                });
        backClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopup.showAtLocation(getRootView(),Gravity.TOP,0, StatusBarUtils.getStatusBarHeight());
            }
        };
    }
    private void applySort(String sortFilter) {
        // String.valueOf turns a null sort into the text "null".
        searchParams.setSort(String.valueOf(sortFilter));
        clearData();
        onRefresh();
    }

    public void setSearchResultHost (ClickBinder ISearchResultHost){
        this.callback=ISearchResultHost;
    }
    @Override
    public void onSortChanged(String sortFilter) {
        applySort(sortFilter);
    }

    @Override
    public void onItemClick(int position, ItemBean itemBean) {
        ParityDetailActivity.start(activity, itemBean.getItemId());
    }
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new ParityListAdapter(activity);
    }
    @Override
    public void onRefresh() {
        // Each refresh restarts at page 1, so the list is replaced rather than extended.
        page = 1;
        searchParams.setPage(page);
        dataSource.getParityList(searchParams, new ResultObserver(){

            @Override
            public void onNext(Object o) {
                // The cast assumes the repository emits a List<ItemBean>.
                List<ItemBean> parityList=(List<ItemBean>) o;
                handleItems(parityList);
            }

            @Override
            public void onError(Throwable e) {
                // The response can arrive after the fragment has been detached. The isAdded check
                // stops it from touching the views then.
                if (isAdded()) {
                    hideLoading();
                    getSmartRecyclerView().showError();
                }
            }

            public void handleItems(List<ItemBean> parityList){
                if (isAdded()) {
                    setItems(parityList);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request goes out.
        page++;
        searchParams.setPage(page);
        dataSource.getParityList(searchParams, new ResultObserver(){

            @Override
            public void onNext(Object o) {
                List<ItemBean> parityList=(List<ItemBean>) o;
                handleItems(parityList);
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    // On failure the counter steps back so that the next load-more asks for the
                    // same page again. For example, if page 3 fails, page returns to 2 and the
                    // next attempt requests 3 again. The guard keeps page at 1 or above.
                    if (page > 1) {
                        page--;
                    }
                    // A failed load-more keeps the items already shown and only shows a message. A
                    // failed refresh switches the list to its error state instead.
                    showMessage(e.getMessage());
                }
            }

            public void handleItems(List<ItemBean> parityList){
                if (isAdded()) {
                    // Unlike a refresh, a load-more adds the new items to the end of the list.
                    appendItems(parityList);
                }
            }
        });
    }
    @Override
    public boolean isSearchable() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "比价";
    }
    @Override
    public String getCancelText() {
        return "筛选";
    }
}
