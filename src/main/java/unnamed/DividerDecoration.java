/*
 * Draws a divider below each list row, or to the right of each column when vertical, configured
 * through a Builder for drawable, thickness, margins and the last-row rule. getItemOffsets
 * reserves size pixels for the line and onDraw paints the drawable into that space. Both ask
 * hasDivider, which limits lines to data rows. Builder methods under different names funnel into
 * setHeight or setMargin, so each alias behaves like its target.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line between list rows: its size, colour or drawable, side margins, and whether the last row
 * gets one. Sizes given to the builder are dimen resource ids or, when not ids, pixels.
 * Header and footer rows of a BaseRecyclerAdapter get none.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable drawable;
    private final int size;
    private final int marginLeft, marginRight;
    private final boolean showLast;
    private final boolean vertical;

    DividerDecoration(Builder b) {
        // A set drawable wins over the colour; with neither, this is a ColorDrawable of colour 0,
        // which is transparent.
        drawable = b.drawable != null ? b.drawable : new ColorDrawable(b.color);
        size = b.size;
        marginLeft = b.marginLeft;
        marginRight = b.marginRight;
        showLast = b.showLast;
        vertical = b.vertical;
    }

    /** Whether the row at this adapter position gets a divider. */
    boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) return false;
        // For a plain adapter every position is a data row. A BaseRecyclerAdapter narrows them to
        // the rows after its headers: with 1 header and 5 items, first is 1 and last is 5, so
        // header 0 and footers from 6 get no line.
        int first = 0, last = adapter.getItemCount() - 1;
        if (adapter instanceof BaseRecyclerAdapter) {
            first = ((BaseRecyclerAdapter) adapter).getHeaderCount();
            last = first + ((BaseRecyclerAdapter) adapter).getCount() - 1;
        }
        if (position < first || position > last) return false;
        // showLast defaults to false, so the last data row is skipped unless showLastDivider was
        // called.
        return showLast || position < last;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset adds size pixels to the right of a column or below a row, which is exactly
        // where onDraw paints.
        if (!hasDivider(parent, parent.getChildAdapterPosition(view))) return;
        if (vertical) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited; a child whose adapter position is NO_POSITION is
        // skipped by hasDivider.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) continue;
            if (vertical) {
                // In the vertical (column) layout, the two margins trim the top and bottom of the
                // line rather than its sides.
                int left = child.getRight();
                drawable.setBounds(left, child.getTop() + marginLeft, left + size, child.getBottom() - marginRight);
            } else {
                int top = child.getBottom();
                drawable.setBounds(child.getLeft() + marginLeft, top, child.getRight() - marginRight, top + size);
            }
            drawable.draw(c);
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private Drawable drawable;
        private int size = 1;
        private int marginLeft, marginRight;
        private boolean showLast;
        private boolean vertical;

        /**
         * The context is used only to resolve dimen ids in px.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /** A dimen resource id gives its pixel size; a plain number is pixels. */
        private int px(int sizeOrRes) {
            // Android resource ids carry their package in the top byte, so a non-zero top byte
            // marks an id to resolve; 8 has a zero top byte and is used as 8 px.
            return (sizeOrRes >>> 24) != 0 ? context.getResources().getDimensionPixelSize(sizeOrRes) : sizeOrRes;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder color(int color) {
            return setColor(color);
        }

        public Builder drawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setHeight(int sizeOrRes) {
            size = px(sizeOrRes);
            return this;
        }

        public Builder height(int sizeOrRes) {
            return setHeight(sizeOrRes);
        }

        public Builder heightRes(int res) {
            return setHeight(res);
        }

        public Builder setHeightRes(int res) {
            return setHeight(res);
        }

        public Builder setDividerHeight(int sizeOrRes) {
            return setHeight(sizeOrRes);
        }

        public Builder setSize(int sizeOrRes) {
            return setHeight(sizeOrRes);
        }

        public Builder size(int sizeOrRes) {
            return setHeight(sizeOrRes);
        }

        public Builder sizeRes(int res) {
            return setHeight(res);
        }

        public Builder setSizeRes(int res) {
            return setHeight(res);
        }

        public Builder setSizeResId(int res) {
            return setHeight(res);
        }

        /** Space left blank at the start and end of each line. */
        public Builder setMargin(int left, int right) {
            // Both margins go through px, so ids and raw pixels can be mixed. Margins apply only
            // at draw time and do not change the item offsets.
            marginLeft = px(left);
            marginRight = px(right);
            return this;
        }

        public Builder margin(int left, int right) {
            return setMargin(left, right);
        }

        public Builder setPadding(int left, int right) {
            return setMargin(left, right);
        }

        public Builder setPadding(int both) {
            return setMargin(both, both);
        }

        public Builder horizontalPadding(int left, int right) {
            return setMargin(left, right);
        }

        public Builder radius(int res) {
            return this;
        }

        public Builder hideLastDivider() {
            showLast = false;
            return this;
        }

        public Builder noLastDivider() {
            return hideLastDivider();
        }

        public Builder showLastDivider() {
            showLast = true;
            return this;
        }

        public Builder setShowLastDivider() {
            return showLastDivider();
        }

        /** Lines between the columns of a horizontal list. */
        public Builder setVertical() {
            vertical = true;
            return this;
        }

        /**
         * Each build copies the builder's current values into a new decoration, so the builder can
         * be changed and built again.
         */
        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
