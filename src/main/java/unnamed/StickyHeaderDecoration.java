package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws each group's header above its first row and keeps the top group's header pinned at the top
 * of the list until the next group's header pushes it up. The headers are views made by the
 * adapter, laid out here and kept until invalidateHeaders; where each one was drawn is kept for
 * HeaderTouchListener.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderCallback adapter;
    private final Matcher matcher;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();
    private final SparseArray<Rect> drawn = new SparseArray<>();

    public StickyHeaderDecoration(StickyHeaderCallback adapter, Matcher matcher) {
        this.adapter = adapter;
        this.matcher = matcher;
    }

    /** Drops the built headers, so they are made and bound again from the current data. */
    public void invalidateHeaders() {
        headers.clear();
    }

    public long getHeaderId(int position) {
        return adapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    public View getHeaderView(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    /** The data rows only: a list adapter's footer (more / no more) takes no header. */
    private int rows() {
        return adapter instanceof BaseRecyclerAdapter ? ((BaseRecyclerAdapter) adapter).getCount() : adapter.getItemCount();
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < rows() && startsGroup(position)) {
            outRect.set(0, getHeaderView(parent, position).getHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawn.clear();
        int left = parent.getPaddingLeft();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= rows()
                    || !matcher.isPositionVisible(position) || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = getHeaderView(parent, position);
            int height = header.getHeight();
            int top = child.getTop() - height;
            if (i == 0) {
                // The top group's header stays pinned, pushed up by the next group's header.
                top = Math.max(parent.getPaddingTop(), top);
                for (int j = 1; j < parent.getChildCount(); j++) {
                    int next = parent.getChildAdapterPosition(parent.getChildAt(j));
                    if (next != RecyclerView.NO_POSITION && next < rows() && startsGroup(next)) {
                        top = Math.min(top, parent.getChildAt(j).getTop() - height - height);
                        break;
                    }
                }
            }
            c.save();
            c.translate(left, top);
            header.draw(c);
            c.restore();
            drawn.put(position, new Rect(left, top, left + header.getWidth(), top + height));
        }
    }

    /** The adapter position whose header was last drawn over (x, y), or -1. */
    public int findHeaderPositionUnder(int x, int y) {
        for (int i = drawn.size() - 1; i >= 0; i--) {
            if (drawn.valueAt(i).contains(x, y)) {
                return drawn.keyAt(i);
            }
        }
        return -1;
    }

    /** Where the header of that position was last drawn, or null. */
    public Rect getHeaderRect(int position) {
        return drawn.get(position);
    }
}
