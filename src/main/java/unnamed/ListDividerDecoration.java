/*
 * Draws a one-pixel divider under each row of a RecyclerView and reserves matching space below it,
 * choosing the look from a row type given by a TypeProvider. getItemOffsets reserves bottom space
 * for each type, and onDraw paints into that space. Types 0 and 2 get the inset divider drawable,
 * type 1 gets a divider line plus a background-coloured gap, and other types get the divider line
 * alone. Both paths skip positions that isRow rejects, so a row never gets a band without reserved
 * space.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.R;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    /**
     * Thickness in pixels of every divider line, for both drawables.
     */
    private int dividerHeight;
    private Drawable insetDivider;
    private Drawable dividerDrawable;
    private Drawable gapDrawable;
    /**
     * Gap under the line for type-1 rows: the separation_normal dimension minus the line, so line
     * plus gap equal that dimension; e.g. a 10px dimension gives a 9px gap.
     */
    private int gapHeight;
    /**
     * Gives the row type for a position; isRow also checks it against BaseRecyclerAdapter to find
     * the footer.
     */
    private ProductMove.TypeProvider typeProvider;

    public ListDividerDecoration(Context context, ProductMove.TypeProvider typeProvider) {
        this.mContext = context;
        this.typeProvider = typeProvider;
        dividerHeight = 1;
        insetDivider = mContext.getResources().getDrawable(R.drawable.ic_left_15_white_divider);
        dividerDrawable = new ColorDrawable(mContext.getResources().getColor(R.color.list_divider_color));
        gapDrawable = new ColorDrawable(mContext.getResources().getColor(R.color.default_bg_color));
        gapHeight = mContext.getResources().getDimensionPixelSize(R.dimen.separation_normal) - dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    /**
     * Bands span the list's padded width, and each band's top is the child's bottom edge plus its
     * top margin.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int position = params.getViewLayoutPosition();
            // A child with no layout position, or a list footer, stops drawing for it and for every later child.
            if (!isRow(position)) break;
            int top;
            int bottom;
            switch (typeProvider.getType(position)) {
                case 0:
                case 2:
                    top = child.getBottom() + params.topMargin;
                    bottom = top + dividerHeight;
                    insetDivider.setBounds(left, top, right, bottom);
                    insetDivider.draw(c);
                    break;
                case 1:
                    top = child.getBottom() + params.topMargin;
                    bottom = top + dividerHeight;
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(c);

                    // gap block below the divider line
                    top = child.getBottom() + params.topMargin + dividerHeight;
                    // The gap starts where the line ends; with a 9px gap and line top at 100, the
                    // line covers 100 to 101 and the gap 101 to 110.
                    bottom = top + gapHeight;
                    gapDrawable.setBounds(left, top, right, bottom);
                    gapDrawable.draw(c);
                    break;
                case 3:
                    top = child.getBottom() + params.topMargin;
                    bottom = top + dividerHeight;
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(c);
                    break;
                // Unknown types draw the same plain line as type 3.
                default:
                    top = child.getBottom() + params.topMargin;
                    bottom = top + dividerHeight;
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(c);
                    break;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A negative adapter position, or a list footer, leaves the offsets set by super unchanged.
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        if (isRow(position)) {
            switch (typeProvider.getType(position)) {
                case 0:
                case 2:
                case 3:
                    // Reserves exactly the one-line band that drawVertical paints for these types.
                    outRect.set(0, 0, 0, dividerHeight);
                    break;
                case 1:
                    // Line plus gap, matching the two bands drawn for type 1.
                    outRect.set(0, 0, 0, dividerHeight + gapHeight);
                    break;
                default:
                    outRect.set(0, 0, 0, dividerHeight);
                    break;
            }
        }
    }

    /** A data row: a list adapter's more / no-more footer comes after its rows. */
    private boolean isRow(int position) {
        // Only a BaseRecyclerAdapter provider is checked for a footer; with any other provider
        // every non-negative position counts as a row.
        return position >= 0 && !(typeProvider instanceof BaseRecyclerAdapter
                && position >= ((BaseRecyclerAdapter) typeProvider).getCount());
    }
}
