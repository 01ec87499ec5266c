/*
 * Reserves a strip of height pixels under each list row whose adapter position is at or past the
 * header count in headerDecoration, and paints the divider drawable into that strip.
 * getItemOffsets and onDraw both decide through divided, so the reserved space and the painted
 * strips stay in step. The header count is read on every call, and callers change it through
 * getHeaderDecoration().setState. Instances are made only through Builder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider drawn under each row of a vertical list, except under the list's header rows (as many
 * as the header state says: 0 none, 1 an ad banner on top).
 */
public class DividerDecoration2 extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int height;
    private final HeaderDecoration headerDecoration = new HeaderDecoration();

    private DividerDecoration2(Builder builder) {
        this.divider = builder.divider;
        this.height = builder.height;
    }

    public HeaderDecoration getHeaderDecoration() {
        return headerDecoration;
    }

    /**
     * A row at position p is divided when p >= state; with state 1, position 0 gets no divider and
     * positions 1 onward do. A view being removed reports NO_POSITION (-1), which is below any
     * non-negative state, so it gets no divider.
     */
    private boolean divided(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return position >= headerDecoration.state;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the gap sits beneath the row and not beside or above
        // it.
        outRect.set(0, 0, 0, divided(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no drawable nothing is painted, but getItemOffsets still reserves the gaps, which
        // stay blank.
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (divided(child, parent)) {
                // The strip starts at the child's bottom edge, inside the offset getItemOffsets
                // reserved, and spans the parent's width between its left and right padding.
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height);
                divider.draw(c);
            }
        }
    }

    /** How many header rows the list has on top, which get no divider. */
    public static class HeaderDecoration {
        /**
         * Starts at 0, so every row is divided until setState is called.
         */
        private int state;

        public void setState(int state) {
            this.state = state;
        }
    }

    public static class Builder {
        private Drawable divider;
        /**
         * One pixel unless setDividerHeight or setSize sets another value.
         */
        private int height = 1;

        public Builder(Context context) {
        }

        public Builder setDrawable(Drawable drawable) {
            this.divider = drawable;
            return this;
        }

        public Builder setDivider(Drawable drawable) {
            return setDrawable(drawable);
        }

        /** The divider's height in pixels. */
        public Builder setDividerHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setSize(int size) {
            return setDividerHeight(size);
        }

        public DividerDecoration2 build() {
            return new DividerDecoration2(this);
        }
    }
}
