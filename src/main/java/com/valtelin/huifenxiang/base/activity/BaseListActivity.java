/*
 * Generic list screen of item type I. It lays out layout_delegate_list under the toolbar, takes
 * the list fragment that layout declares and serves as that fragment's ListDelegate, supplying
 * item clicks, refresh and load-more hooks and the divider decoration. Most public methods below
 * forward straight to that fragment, so a subclass drives the list, its empty states and progress
 * through this activity.
 */
package com.valtelin.huifenxiang.base.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.fragment.DelegateListFragment;

import java.util.Collection;

import unnamed.DividerDecoration;
import unnamed.BaseRecyclerAdapter;
import unnamed.ListDelegate;

public abstract class BaseListActivity<I> extends ToolBarActivity implements ListDelegate<I> {

    private DelegateListFragment<I> listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through ToolBarActivity's wrapper, so the list sits below the toolbar and the
        // fragment in the layout exists before the lookup below.
        setContentView(R.layout.layout_delegate_list);
        // Every forwarding method dereferences this field, so the layout must supply a fragment
        // with id fg_delegate_list or those methods throw a NullPointerException.
        listFragment = (DelegateListFragment<I>) getSupportFragmentManager()
                .findFragmentById(R.id.fg_delegate_list);
    }

    @Override
    public void bindItem(int position, I info) {
        onItemClick(position, info);
    }

    /** A row was tapped (the list fragment reports it through bindItem). */
    public void onItemClick(int position, I item) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Divider colour is read from resources, height is passed as a dimension resource id, and
        // no divider is drawn after the last row.
        return new DividerDecoration.Builder(this)
                .setColor(getResources().getColor(R.color.list_divider_color))
                .setHeight(R.dimen.divider_height)
                .hideLastDivider()
                .build();
    }

    public RecyclerView getRecyclerView() {
        return listFragment.getRecyclerView();
    }

    public SmartRecyclerView getSmartRecyclerView() {
        return listFragment.getSmartRecyclerView();
    }

    public ViewGroup getFragmentRootView() {
        // The cast requires the fragment's root view to be a ViewGroup.
        return (ViewGroup) listFragment.getRootView();
    }

    public BaseRecyclerAdapter<I> getAdapter() {
        return listFragment.getAdapter();
    }

    public void showEmptyWithIcon(int drawableResId, int stringResId) {
        listFragment.showEmptyWithIcon(drawableResId, stringResId);
    }

    public void showEmpty(int drawableResId, int stringResId) {
        // Overloads, rather than overrides, ToolBarActivity.showEmpty(String): this one shows the
        // list fragment's empty view with an icon, while that one inflates the activity-level
        // empty stub.
        showEmptyWithIcon(drawableResId, stringResId);
    }

    /** Hook: the first page came back empty. */
    public void showEmptyView() {
    }

    /** Hook: runs once before the first request. */
    protected void onRequestInit() {
    }

    /** The frame around the list (FrameLayout params inside getContentLayout()). */
    public FrameLayout getBottomLayout() {
        return (FrameLayout) findViewById(R.id.fl_list_bottom);
    }

    /** The screen's content frame, over which extra views can be laid. */
    public FrameLayout getContentLayout() {
        return (FrameLayout) findViewById(R.id.fl_list_content);
    }

    public void setBackgroundColor(int colorResId) {
        listFragment.setBackgroundColor(colorResId);
    }

    /** Closes the pull-to-refresh header. */
    public void stopRefreshing() {
        listFragment.stopRefresh();
    }

    public void clearData() {
        listFragment.clearData();
    }

    public void showProgress3() {
        listFragment.showProgress3();
    }

    public void hideProgress() {
        listFragment.hideProgress();
    }

    public void showSuggestions(Collection pages) {
        listFragment.showSuggestions(pages);
        // The pages go to the fragment first; for a null or empty collection the showEmptyView
        // hook then runs as well, so an empty list still reaches the fragment before the hook
        // fires.
        if (pages == null || pages.isEmpty()) showEmptyView();
    }

    public void showEmptyState(String word) {
        listFragment.showEmptyState(word);
    }

    public void showHistory(Collection pages) {
        listFragment.showHistory(pages);
    }

    public void showMessage(String text) {
        listFragment.showMessage(text);
    }
}
