/*
 * Keeps a current index into a WheelTextAdapter and shows a window of rows around it, rebuilding
 * its children on every change. rebuild lays out visibleItems / 2 rows above and below the current
 * item. Where the index falls outside the list it adds empty weighted rows instead, unless cyclic
 * wraps the index. onTouchEvent turns vertical drags into whole-row steps and applies them through
 * setCurrentItem. setCurrentItem clamps or wraps the index and passes the old and new index to the
 * changing listeners.
 */
package com.valtelin.huifenxiang.common.ui.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnWheelChangedListener2;
import unnamed.WheelTextAdapter;

/**
 * A picker column: shows the visible items around the current one (the current one in the middle,
 * with the suffix) and moves by the rows dragged. Changing the current item tells the changing
 * listeners.
 */
public class WheelView extends LinearLayout {

    private WheelTextAdapter adapter;
    private int currentItem;
    /**
     * rebuild shows half of this above and below the current row, rounding down: 5 gives 2 on each
     * side, and 4 also shows 5 rows.
     */
    private int visibleItems = 5;
    private String currentSuffix;
    private boolean cyclic;
    /**
     * Called in the order they were added.
     */
    private final List<OnWheelChangedListener2> changingListeners = new ArrayList<>();
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
        // Clamps to the new adapter's range. For an empty or null adapter, count() - 1 is -1, so
        // min gives -1 and max lifts it to 0.
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        rebuild();
    }

    public WheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setCurrentSuffix(String suffix) {
        currentSuffix = suffix;
        rebuild();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void addChangingListener(OnWheelChangedListener2 listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item (wrapped when cyclic, else kept within the items) and tells the listeners. */
    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) return;
        // Cyclic wrap with 10 items: -1 gives ((-1 % 10) + 10) % 10 = 9 and 12 gives 2. Without
        // cyclic, -1 becomes 0 and 12 becomes 9.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            rebuild();
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        // Iterating over a copy lets a listener add listeners without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener2 listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void rebuild() {
        removeAllViews();
        int count = count();
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // Cyclic with current 0, count 10 and half 2, the rows show items 8, 9, 0, 1, 2.
            int index = cyclic && count > 0 ? ((i % count) + count) % count : i;
            if (index < 0 || index >= count) {
                // A blank weighted row stands in for a missing item, keeping the current item in
                // the middle near the ends of the list.
                addView(new TextView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
                continue;
            }
            // The suffix goes only to the current row; the adapter builds each row's TextView.
            TextView row = adapter.getItem(index, index == currentItem ? currentSuffix : null);
            row.setAlpha(index == currentItem ? 1f : 0.4f);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Row height comes from the current child count: height 500 with 5 rows gives 100.
                int rowHeight = getChildCount() == 0 ? 0 : getHeight() / getChildCount();
                if (rowHeight > 0 && Math.abs(event.getY() - downY) >= rowHeight) {
                    // Dragging the finger up gives positive rows and moves forward. For example,
                    // downY 300, y 90 and row height 100 give rows = 210 / 100 = 2.1, truncated to
                    // 2. downY then becomes 100, so the leftover 10 px count toward the next step.
                    int rows = (int) ((downY - event.getY()) / rowHeight);
                    downY -= rows * rowHeight;
                    setCurrentItem(currentItem + rows);
                }
                return true;
            default:
                // Every event is consumed, so the whole gesture stays with the wheel.
                return true;
        }
    }
}
