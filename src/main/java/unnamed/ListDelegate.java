package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * What a host gives a DelegateListFragment: its adapter, decoration and layout manager, and the
 * item, refresh and load-more callbacks.
 */
public interface ListDelegate<I> {

    BaseRecyclerAdapter<I> createAdapter();

    RecyclerView.ItemDecoration createItemDecoration();

    RecyclerView.LayoutManager createLayoutManager();

    void bindItem(int position, I item);

    void onRefresh();

    void onLoadMore();
}
