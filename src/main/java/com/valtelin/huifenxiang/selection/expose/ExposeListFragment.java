/*
 * Shows a paged list of expose items with a sort bar built in code and placed above the list;
 * tapping an item opens its detail screen. Requests go through the repository with a page number
 * and the current sort order. onRefresh resets to page 1 and replaces the items, while onLoadMore
 * asks for the next page and appends the result. A sort change clears the list, cancels the
 * pending request and refreshes. The subscription field holds only the latest request, which
 * applyOrder and onDestroy cancel.
 */
package com.valtelin.huifenxiang.selection.expose;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.SortFilterBar;

import java.util.List;

import unnamed.BaseFragment2;
import unnamed.BaseRecyclerAdapter;
import unnamed.ExposeRepository;
import unnamed.ExposeRepositoryImpl;
import unnamed.ExposeItem;
import unnamed.ItemAdapter;
import unnamed.ResultObserver;
import rx.Subscription;
import unnamed.SubscriptionUtils;

public class ExposeListFragment extends BaseFragment2<ExposeItem> implements SortFilterBar.OnSortChangedListener {

    /**
     * Created in onCreate, so onRefresh and onLoadMore must not run before it.
     */
    private ExposeRepository repository;
    private Subscription subscription;
    /**
     * Stays null until onSortChanged or applyOrder sets it, and is passed as is to every request.
     */
    private String sortOrder;
    /**
     * Number of the last page requested, starting at 1: onRefresh resets it, onLoadMore raises it
     * before requesting, and a failed load more steps it back.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = new ExposeRepositoryImpl();
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);

        // The bar is inserted at index 0 of the root view so it sits above the list; the root view
        // must be a ViewGroup for the cast below.
        SortFilterBar sortFilterView = new SortFilterBar(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.default_line_height_smallest));
        sortFilterView.setLayoutParams(params);
        sortFilterView.setBackgroundResource(R.drawable.bg_white_with_bottom_line);
        sortFilterView.addSortItem(new SortFilterBar.SortItem("综合", "0", true));
        sortFilterView.addSortItem(new SortFilterBar.SortItem("销量", "6"));
        sortFilterView.addSortItem(new SortFilterBar.SortItem("最新", "3"));
        sortFilterView.setOnSortChangedListener(this);
        ((ViewGroup) getRootView()).addView(sortFilterView, 0);

        int padding = (int) getResources().getDimension(R.dimen.separation_small);
        // Top padding with clipToPadding off leaves a gap above the first item, but items still
        // scroll through the padded area.
        getRecyclerView().setPadding(0, padding, 0, 0);
        getRecyclerView().setClipToPadding(false);
        FrameLayout.LayoutParams layoutParams;
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The margin equals the sort bar height, so the progress, empty and error views start
        // below the bar instead of under it.
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.default_line_height_smallest), 0, 0);
        getStateLayout().setLayoutParams(layoutParams);

        // Runs after the bar and layout changes are in place.
        setupRecyclerView();
        setupListeners();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new ItemAdapter(getContext());
    }

    @Override
    public void onSortChanged(String order) {
        applyOrder(order);
    }

    /**
     * Order matters: the list is cleared and the old request cancelled before refreshing, so a
     * late result for the previous order is not shown after the clear.
     */
    public void applyOrder(String order) {
        sortOrder = order;
        clearData();
        SubscriptionUtils.unsubscribeQuietly(subscription);
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Example: after page 2 has loaded, this requests page 3; if that fails, onError returns
        // page to 2, so the next load more asks for page 3 again.
        page++;
        subscription = repository.getExposeList(String.valueOf(page), sortOrder, new ResultObserver<List<ExposeItem>>() {
            @Override
            public void onNext(List<ExposeItem> data) {
                handleList(data);
            }

            @Override
            public void onError(Throwable e) {
                // step back so the failed page is requested again next time
                if (page > 1) {
                    page--;
                }
                // isAdded guards here and in the other callbacks skip UI work once the fragment is
                // detached.
                if (isAdded()) showMessage(e.getMessage());
            }

            void handleList(List<ExposeItem> list) {
                if (isAdded()) appendItems(list);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        subscription = repository.getExposeList(String.valueOf(page), sortOrder, new ResultObserver<List<ExposeItem>>() {
            @Override
            public void onNext(List<ExposeItem> data) {
                handleList(data);
            }

            @Override
            public void onError(Throwable e) {
                // A failed refresh shows the empty state with the error text, not just a message
                // over the old list.
                if (isAdded()) showEmptyState(e.getMessage());
            }

            void handleList(List<ExposeItem> list) {
                if (isAdded()) setItems(list);
            }
        });
    }

    @Override
    public void onItemClick(int position, ExposeItem item) {
        ExposeDetailActivity.start(getContext(), item.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the most recent request so its callbacks do not fire after the fragment is
        // destroyed.
        SubscriptionUtils.unsubscribeQuietly(subscription);
    }


}
