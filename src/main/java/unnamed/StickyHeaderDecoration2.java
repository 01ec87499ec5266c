/*
 * Draws grouped decorations for a vertical RecyclerView. Each adapter position listed in
 * groupTitles gets a title band above it, other items get a thin divider, and the current group's
 * title stays pinned at the top while scrolling. getItemOffsets reserves the gap above each item,
 * onDraw fills that gap with a band or divider, and onDrawOver paints the pinned title over the
 * items. The layout manager is cast to LinearLayoutManager and the adapter to BaseRecyclerAdapter.
 * titleHeight starts at 0, so title bands take no space until setTitleHeight is called.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.valtelin.huifenxiang.R;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration2 extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Context mContext;
    private Drawable mDivider;
    private int dividerHeight;
    private Paint textPaint;
    private Paint backgroundPaint;
    private float textBottom;
    private float textHeight;
    private int titleHeight;
    private int paddingHorizontal;
    //标题分组
    private Map<Integer, String> groupTitles = new HashMap<>();
    private boolean showTitles = true;

    public StickyHeaderDecoration2(Context context,
                                   @ColorInt int dividerColor,
                                   int dividerHeight) {
        mDivider = new ColorDrawable(dividerColor);
        this.dividerHeight = dividerHeight;
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // 13sp is converted to pixels for the current display, so the title size follows the
        // user's font scale.
        float titleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                13,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(titleTextSize);
        textPaint.setColor(context.getResources().getColor(R.color.default_text_grey));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.top is negative, so textHeight is the full line height; together with textBottom it
        // is used to center text inside a band.
        textHeight = fm.bottom - fm.top;
        textBottom = fm.bottom;

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(context.getResources().getColor(R.color.default_bg_color));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        drawVertical(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (showTitles) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            // -1 means no item is visible, so there is nothing to pin.
            if (firstVisiblePos == -1) {
                return;
            }
            String title = findTitle(firstVisiblePos);
            if (TextUtils.isEmpty(title)) {
                return;
            }

            boolean flag = false;
            // If the next item starts a different group and the first visible item's bottom edge
            // is above titleHeight, the pinned band is shifted up so the incoming band pushes it
            // away. Example: titleHeight 60 and an item with top -30 and height 70 give a bottom
            // of 40, so the canvas moves up 20.
            if (findTitle(firstVisiblePos + 1) != null && !title.equals(findTitle(firstVisiblePos + 1))) {
                View view = parent.findViewHolderForAdapterPosition(firstVisiblePos).itemView;
                if (view.getTop() + view.getMeasuredHeight() < titleHeight) {
                    // save is paired with the restore at the end and happens only when a translate
                    // is applied.
                    c.save();
                    flag = true;
                    c.translate(0, view.getTop() + view.getMeasuredHeight() - titleHeight);
                }
            }

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int top = parent.getPaddingTop();
            int bottom = top + titleHeight;

            c.drawRect(left, top, right, bottom, backgroundPaint);

            // The text starts 10dp from the canvas's left edge, regardless of the RecyclerView's
            // left padding.
            float offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10,
                    mContext.getResources().getDisplayMetrics());
            // Centers the text line in the band: with titleHeight 60, textHeight 20 and textBottom
            // 4, the baseline sits 24px above the band's bottom, so the text spans 40px to 20px
            // above it.
            float baseLine = bottom - (titleHeight - textHeight) / 2 - textBottom;
            c.drawText(title, offsetX, baseLine, textPaint);
            if (flag) {
                c.restore();
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildViewHolder(view).getAdapterPosition();

        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        final int mHeaderCount = adapter.getHeaderCount();
        // Header items get no gap, so no title or divider space is reserved above them.
        if (pos < mHeaderCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (groupTitles.containsKey(pos)) {
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, dividerHeight, 0, 0);
        }
    }

    /**
     * Scans back to the closest titled position at or before position; with titles at 0 and 5,
     * position 7 gives the title at 5, and it returns null when none exists.
     */
    private String findTitle(int position) {
        for (int i = position; i >= 0; i--) {
            if (groupTitles.containsKey(i)) {
                return groupTitles.get(i);
            }
        }
        return null;
    }


    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        final int mHeaderCount = adapter.getHeaderCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Title bands are drawn only for non-header layout positions that start a group,
            // filling the titleHeight gap that getItemOffsets reserved above the child's top
            // margin.
            if (params.getViewLayoutPosition() >= mHeaderCount && groupTitles.containsKey(params.getViewLayoutPosition())) {
                int top = child.getTop() - params.topMargin - titleHeight;
                int bottom = top + titleHeight;

                c.drawRect(left, top, right, bottom, backgroundPaint);

                float offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10,
                        mContext.getResources().getDisplayMetrics());
                float baseLine = bottom - (titleHeight - textHeight) / 2 - textBottom;
                c.drawText(groupTitles.get(params.getViewLayoutPosition()),
                        offsetX,
                        baseLine, textPaint);
            } else {
                // The divider fills the dividerHeight gap above the child, inset on both sides by
                // paddingHorizontal.
                final int top = child.getTop() - params.topMargin - dividerHeight;
                final int bottom = top + dividerHeight;
                mDivider.setBounds(paddingHorizontal + left, top, right - paddingHorizontal, bottom);
                mDivider.draw(c);
            }

        }
    }

    public void setTitles(Map<Integer, String> titles) {
        // Entries are copied into the decoration's own map, so later changes to the caller's map
        // have no effect.
        groupTitles.clear();
        groupTitles.putAll(titles);
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setPaddingHorizontal(@DimenRes int paddingHorizontalRes) {
        // Converts a dimension resource to whole pixels; paddingHorizontal stays 0 until this is
        // called.
        paddingHorizontal = mContext.getResources().getDimensionPixelOffset(paddingHorizontalRes);
    }
}
