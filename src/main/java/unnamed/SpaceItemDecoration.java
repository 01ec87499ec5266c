package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps in a grid of spanCount columns: space between cells, padding at the left and right
 * edges, and with includeEdge a gap above the first row. Header and footer rows of a
 * BaseRecyclerAdapter get none.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;
    private final int padding;
    private final boolean includeEdge;

    public SpaceItemDecoration(int spanCount, int space, int padding, boolean includeEdge) {
        this.spanCount = spanCount;
        this.space = space;
        this.padding = padding;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) return;
        if (adapter instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter a = (BaseRecyclerAdapter) adapter;
            position -= a.getHeaderCount();
            if (position < 0 || position >= a.getCount()) return;
        }
        int column = position % spanCount;
        // each cell gives up the same width: the two edge paddings plus the gaps, shared out
        int perCell = (2 * padding + (spanCount - 1) * space) / spanCount;
        outRect.left = padding + column * (space - perCell);
        outRect.right = perCell - outRect.left;
        outRect.top = includeEdge && position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
