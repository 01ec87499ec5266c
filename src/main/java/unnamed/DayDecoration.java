/*
 * Holds the decoration for one calendar day: optional background and foreground drawables, a list
 * of wrapped span objects and a disabled flag. Each public setter raises the changed flag. reset
 * returns the object to its constructed state so it can be reused, and mergeInto folds this
 * decoration onto another one.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DayDecoration {

    static class SpanHolder {

        final Object span;

        public SpanHolder(Object span) {
            this.span = span;
        }
    }

    private Drawable backgroundDrawable = null;
    private Drawable foregroundDrawable = null;
    private final LinkedList<SpanHolder> spans = new LinkedList<SpanHolder>();
    private boolean disabled = false;
    private boolean changed = false;

    DayDecoration() {}

    public void setBackgroundDrawable(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        backgroundDrawable = drawable;
        changed = true;
    }

    public void setForegroundDrawable(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        foregroundDrawable = drawable;
        changed = true;
    }

    public void addSpan(final @NonNull Object span) {
        if (spans != null) {
            spans.add(new SpanHolder(span));
            changed = true;
        }
    }

    public void setDisabled(boolean daysDisabled) {
        this.disabled = daysDisabled;
        changed = true;
    }

    /**
     * Clears every field, including changed, so a reset decoration reads as untouched until a
     * setter is called again.
     */
    void reset() {
        backgroundDrawable = null;
        foregroundDrawable = null;
        spans.clear();
        changed = false;
        disabled = false;

    }

    /**
     * Copies a drawable only when it is non-null, so the target keeps its own drawable when this
     * one has none, and the setters also mark the target changed. Spans are appended as the same
     * holder objects, so merging twice duplicates them. changed is ORed in, but disabled is
     * overwritten, even with false.
     */
    void mergeInto(DayDecoration other) {

        if (foregroundDrawable != null) {
            other.setForegroundDrawable(foregroundDrawable);
        }

        if (backgroundDrawable != null) {
            other.setBackgroundDrawable(backgroundDrawable);
        }

        other.spans.addAll(spans);

        other.changed |= changed;
        other.disabled = disabled;
    }

    boolean isChanged() {
        return changed;
    }

    Drawable getForegroundDrawable() {
        return foregroundDrawable;
    }

    Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    /**
     * Returns a read-only view backed by the live list, so spans added later show through it and
     * callers cannot modify it.
     */
    List<SpanHolder> getSpans() {
        return Collections.unmodifiableList(spans);
    }

    public boolean isDisabled() {
        return disabled;
    }
}
