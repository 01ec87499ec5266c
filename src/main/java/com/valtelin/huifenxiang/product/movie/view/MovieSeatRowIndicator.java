/*
 * Shows a scrollable column of seat-row labels, built in code as ScrollView, then FrameLayout,
 * then a padded vertical contentLayout, then the rowContainer that holds one TextView per row.
 * Every pixel size is a base value times mScale, which starts as the screen density and is
 * replaced by setScale. setScale, setWebContentHeight and setRowNumber each rebuild or resize part
 * of this tree, and scrollVertically moves the column by a relative offset.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.SeatRow;

public class MovieSeatRowIndicator extends ScrollView {

    /**
     * Holds only the row TextViews; setScale walks its children to resize them.
     */
    private LinearLayout rowContainer;
    private LinearLayout contentLayout;
    /**
     * Base sizes, multiplied by mScale to get pixels; for example, at density 2 the padding is 100
     * px and each row is 76 px.
     */
    private int verticalPadding = 50;
    private int mItemHeight = 38;
    private float mScale = 1f;
    /**
     * Unscaled height; it becomes the contentLayout height only after being multiplied by mScale.
     */
    private int webContentHeight;

    public MovieSeatRowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mScale = getResources().getDisplayMetrics().density;
        FrameLayout rootLayout = new FrameLayout(getContext());
        // A ScrollView may host only one direct child, so this frame wraps the whole tree.
        addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setPadding(0, (int) (verticalPadding * mScale), 0, (int) (verticalPadding * mScale));

        rowContainer = new LinearLayout(getContext());
        rowContainer.setOrientation(LinearLayout.VERTICAL);
        rowContainer.setBackgroundResource(R.drawable.bg_movie_seat_row);
        contentLayout.addView(rowContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rescales padding, existing row heights and content height with the same factor; for example,
     * setScale(1.5) gives 75 px padding, 57 px rows and, for a content height of 400, a 600 px
     * contentLayout.
     */
    public void setScale(float scale) {
        mScale = scale;
        contentLayout.setPadding(0, (int) (verticalPadding * scale), 0, (int) (verticalPadding * scale));
        int childCount = rowContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View rowView = rowContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rowView.getLayoutParams();
            // Only rows already present are resized. Rows added later take the current scale
            // when they are added.
            params.height = (int) (mItemHeight * scale);
            rowView.requestLayout();
        }
        // Uses the stored webContentHeight, so a later setScale keeps the content height in step
        // with the new factor.
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.height = (int) (webContentHeight * mScale);
        contentLayout.requestLayout();
    }

    /**
     * Relative offset in pixels, added to the current scroll position rather than setting it.
     */
    public void scrollVertically(int y) {
        scrollBy(0, y);
    }

    /**
     * Discards all existing labels before adding new ones; a null list just leaves the column
     * empty.
     */
    public void setRowNumber(List<SeatRow> rowNames) {
        rowContainer.removeAllViews();
        for (int i = 0; rowNames != null && i < rowNames.size(); i++)
            addRowView(rowNames.get(i).getRowName());
    }

    /**
     * Stores the unscaled height so setScale can reapply it, then sizes contentLayout with the
     * current mScale.
     */
    public void setWebContentHeight(int contentHeight) {
        this.webContentHeight = contentHeight;
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.height = (int) (webContentHeight * mScale);
        contentLayout.requestLayout();
    }

    /**
     * Row height is fixed at mItemHeight times the scale in effect when the row is added.
     */
    private void addRowView(String rowName) {
        TextView rowTextView = new TextView(getContext());
        rowTextView.setText(rowName);
        rowTextView.setTextColor(Color.WHITE);
        rowTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        rowTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mItemHeight * mScale));
        layoutParams.weight = 1;
        rowContainer.addView(rowTextView, layoutParams);
    }
}
