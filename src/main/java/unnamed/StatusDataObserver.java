package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Watches a list's adapter: with no data rows the view shows its empty state, else its rows.
 * A BaseRecyclerAdapter counts its data rows (getCount), not its headers and footers.
 */
public class StatusDataObserver extends RecyclerView.AdapterDataObserver {

    private final StatusView2 view;

    public StatusDataObserver(StatusView2 view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        update();
    }

    private void update() {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null) return;
        int count = adapter instanceof BaseRecyclerAdapter
                ? ((BaseRecyclerAdapter) adapter).getCount() : adapter.getItemCount();
        if (count == 0) {
            view.showEmpty();
        } else {
            view.showRecycler();
        }
    }
}
