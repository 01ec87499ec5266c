package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * A list view that shows its rows or its empty state, told so by StatusDataObserver.
 */
public interface StatusView2 {

    RecyclerView.Adapter getAdapter();

    void showRecycler();

    void showEmpty();
}
