/*
 * A list fragment that passes adapter, decoration, layout manager, item binding, refresh and
 * load-more to a ListDelegate. The delegate is either the host context or one set through
 * setDelegate.
 */
package com.valtelin.huifenxiang.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import unnamed.BaseFragment2;
import unnamed.BaseRecyclerAdapter;
import unnamed.ListDelegate;

public class DelegateListFragment<I> extends BaseFragment2<I> {

  private ListDelegate<I> delegate;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // A host that is not a ListDelegate leaves the field null, so setDelegate must be called
    // before the list is built, or these calls throw a NullPointerException.
    if (context instanceof ListDelegate) {
      delegate = (ListDelegate<I>) context;
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Calling this after onAttach replaces the delegate taken from the host.
   */
  public void setDelegate(ListDelegate listDelegate) {
    delegate = listDelegate;
  }

  @Override protected BaseRecyclerAdapter createAdapter() {
    return delegate.createAdapter();
  }

  @Override protected RecyclerView.ItemDecoration createItemDecoration() {
    return delegate.createItemDecoration();
  }

  @Override protected RecyclerView.LayoutManager createLayoutManager() {
    RecyclerView.LayoutManager delegateLayoutManager = delegate.createLayoutManager();
    // A null from the delegate falls back to the base class's default layout manager.
    return null == delegateLayoutManager ? super.createLayoutManager()
        : delegateLayoutManager;
  }

  @Override public void bindItem(int index, I item) {
    delegate.bindItem(index, item);
  }

  @Override public void onRefresh() {
    delegate.onRefresh();
  }

  @Override public void onLoadMore() {
    delegate.onLoadMore();
  }
}
