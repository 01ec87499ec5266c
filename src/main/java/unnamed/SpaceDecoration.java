/*
 * Adds the separation_normal dimension as top spacing to each data row of a RecyclerView. Header
 * and footer rows of a BaseRecyclerAdapter are left untouched.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.R;

/**
 * A separation_normal gap above each data row of a list.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceDecoration(Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen.separation_normal);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) return;
        if (adapter instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter a = (BaseRecyclerAdapter) adapter;
            // Data rows run from getHeaderCount to getHeaderCount + getCount - 1. With 1 header
            // and 3 rows, positions 1 to 3 get the gap, while 0 and 4 do not.
            if (position < a.getHeaderCount() || position >= a.getHeaderCount() + a.getCount()) return;
        }
        outRect.top = space;
    }
}
