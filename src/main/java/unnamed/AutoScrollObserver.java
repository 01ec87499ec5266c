/*
 * Scrolls the RecyclerView to position 0 when a BaseRecyclerAdapter that has header rows receives
 * an insert as large as its whole content.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class AutoScrollObserver extends RecyclerView.AdapterDataObserver {
    private RecyclerView recyclerView;

    public AutoScrollObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recyclerView.getAdapter();
            // Both tests must pass: 20 items inserted into an adapter whose getCount() is now 20
            // scroll to the top, while 5 added to a count of 20 do not.
            if (adapter.getHeaderCount() > 0 && adapter.getCount() == itemCount) {
                recyclerView.scrollToPosition(0);
            }
        }
    }
}
