package unnamed;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

/**
 * A grid's even gaps (SpaceItemDecoration's: spacing between cells, edge at the left and right),
 * painted in a colour under the cells.
 */
public class GridSpacingItemDecoration extends SpaceItemDecoration {
    private final int color;

    public GridSpacingItemDecoration(int spanCount, int spacing, int edge, boolean includeEdge, int color) {
        super(spanCount, spacing, edge, includeEdge);
        this.color = color;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.drawColor(color);
    }
}
