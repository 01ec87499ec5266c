/*
 * Fills a FlowLayout with one TagView per item, each sized to its content with 5 dp margins, and
 * captures the item's list position for the listener. Selection lives in each TagView's selected
 * state, so the getters and setters here read and write the child views rather than a separate
 * list; child i is the tag for item i. The collapsed flag is flipped by toggle and applied after
 * every setTags; it hides every child from index six on.
 */
package com.valtelin.huifenxiang.common.ui.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.common.ui.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Labeled;

/**
 * Tags flowing over lines: a tap selects or unselects a tag and tells the listener. Collapsed
 * (toggle), only the first six tags show.
 */
public class TagContainerLayout<T extends Labeled> extends FlowLayout {

    /**
     * Number of tags kept visible while collapsed; children at index 6 and above are hidden.
     */
    private static final int COLLAPSED_COUNT = 6;

    private TagView.OnTagClickListener listener;
    private boolean collapsed;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<? extends T> tags) {
        // Old tags are removed before the null check, so passing null clears the container.
        removeAllViews();
        if (tags == null) return;
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final TagView view = new TagView(getContext(), tags.get(i));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection flips before the listener runs, so the listener sees the new
                    // state.
                    view.setSelected(!view.isSelected());
                    if (listener != null) listener.onTagClick(view, position, view.getLabeled());
                }
            });
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) listener.onTagLongClick(view, position, view.getLabeled());
                    // Returning false when no listener is set leaves the long press unconsumed, so
                    // the click that follows still toggles selection.
                    return listener != null;
                }
            });
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(view, lp);
        }
        applyCollapsed();
    }

    /** The selected tags' items, in their order. */
    @SuppressWarnings("unchecked")
    public List<T> getSelectedTags() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // The cast relies on setTags adding TagViews as the children.
            TagView view = (TagView) getChildAt(i);
            // Unchecked cast back to T, the type the items had when setTags received them.
            if (view.isSelected()) selected.add((T) view.getLabeled());
        }
        return selected;
    }

    public void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
    }

    public void reset() {
        // Only the selection is cleared; the tags and the collapsed state stay.
        clearSelection();
    }

    /** Selects only the tag with this text. */
    public void setSelectedTag(String text) {
        for (int i = 0; i < getChildCount(); i++) {
            TagView view = (TagView) getChildAt(i);
            // Matches by text, so every tag with equal text becomes selected, and a null text
            // selects none.
            view.setSelected(text != null && text.equals(view.getLabeled().getText()));
        }
    }

    /** Selects only the tags whose text is one of these items'. */
    public void setSelectedPos(List<? extends Labeled> items) {
        // Each tag is selected if any item's text equals its own and unselected otherwise; for
        // items "A" and "C", tags A, B, C end up selected, unselected, selected. items must not be
        // null.
        for (int i = 0; i < getChildCount(); i++) {
            TagView view = (TagView) getChildAt(i);
            boolean match = false;
            for (Labeled item : items) {
                if (item.getText() != null && item.getText().equals(view.getLabeled().getText())) match = true;
            }
            view.setSelected(match);
        }
    }

    /** Shows all tags, or only the first six. */
    public void toggle() {
        collapsed = !collapsed;
        applyCollapsed();
    }

    /**
     * Collapsed with 10 tags, indices 0 to 5 stay visible and 6 to 9 are gone; expanded, all are
     * shown.
     */
    private void applyCollapsed() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(collapsed && i >= COLLAPSED_COUNT ? GONE : VISIBLE);
        }
    }
}
